/*
 * Adds to s_2 a single method, a(), that supplies an OnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.s_2;

public interface n_2 extends s_2 {
    OnBackPressedDispatcher a();
}
