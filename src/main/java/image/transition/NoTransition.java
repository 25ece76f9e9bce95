/*
 * Holds one shared do-nothing transition and a factory that always hands it out; transition
 * returns false and leaves the view alone.
 */
package image.transition;

import cache.CacheStrategy;

public final class NoTransition<R> implements Transition<R>
{

  @SuppressWarnings( "rawtypes" )
  public static final NoTransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory<>();

  public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();

  @Override
  public final boolean transition( final R current, final ViewAdapter adapter )
  {
    return false;
  }

  public static final class NoTransitionFactory<R> implements TransitionFactory<R>
  {
    @SuppressWarnings( "unchecked" )
    @Override
    public final Transition<R> buildTransition( final CacheStrategy dataSource, final boolean isFirstResource )
    {
      // One raw instance serves every type parameter, since the transition ignores its arguments.
      return ( Transition<R> ) NO_TRANSITION;
    }
  }

}
