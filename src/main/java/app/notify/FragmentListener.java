/*
 * Receives one callback when a fragment is attached and another when it is detached.
 */
package app.notify;

public interface FragmentListener {
  void onFragmentAttached(androidx.fragment.app.p_2 fragment);

  void onFragmentDetached(androidx.fragment.app.p_2 fragment);
}
