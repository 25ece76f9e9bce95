package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Supplies the dispatcher that back-press handling is routed through.
 */
public interface n_2 extends LifecycleOwner {
    OnBackPressedDispatcher a();
}
