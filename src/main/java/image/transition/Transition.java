/*
 * Contract for applying a loaded resource to a view through an adapter.
 */
package image.transition;

public interface Transition<R>
{

  interface ViewAdapter
  {
  }

  boolean transition( R current, ViewAdapter adapter );

}
