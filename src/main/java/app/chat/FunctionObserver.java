/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so every value the observed data
 * emits is handed to that function. The kind number selects a switch branch, but each branch,
 * including default, does the same thing: it passes the emitted object unchanged to callback and
 * discards the function's return value. Kind therefore does not alter what happens on a change.
 */
package app.chat;

import androidx.lifecycle.Observer;

import app.conversations.HomeSpaceFragment;
import app.onboarding.OnboardingFragment;
import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    /**
     * Invoked once per change with the raw emitted object, so it must accept whatever type the
     * observed data holds, including null if null is posted.
     */
    public final Function1 callback;
    public final int kind;

    public FunctionObserver(Function1 closureSupplier, int kind) {
        this.kind = kind;
        this.callback = closureSupplier;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 closureSupplier = this.callback;
                int stableId = ChatFragment.STABLE_ID;
                closureSupplier.invoke(obj);
                return;
            }
            case 1: {
                Function1 closureSupplier = this.callback;
                int stableId = ChatFragment.STABLE_ID;
                closureSupplier.invoke(obj);
                return;
            }
            case 2: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 3: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 4: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 5: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 6: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 7: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 8: {
                Function1 closureSupplier = this.callback;
                int defaultState = HomeSpaceFragment.DEFAULT_STATE;
                closureSupplier.invoke(obj);
                return;
            }
            case 9: {
                Function1 closureSupplier = this.callback;
                closureSupplier.invoke(obj);
                return;
            }
            case 10: {
                Function1 closureSupplier = this.callback;
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                closureSupplier.invoke(obj);
                return;
            }
            // Negative kinds and kinds above 10 land here and behave exactly like the numbered
            // cases.
            default: {
                Function1 closureSupplier = this.callback;
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                closureSupplier.invoke(obj);
                return;
            }
        }
    }
}
