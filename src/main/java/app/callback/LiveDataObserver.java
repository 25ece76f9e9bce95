/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and passes every emitted value to
 * that function unchanged. Several observing sites share this one class and are told apart by the
 * kind code fixed at construction. The branches differ only in whether they read a static field of
 * some class, and which one, before forwarding the value. Kinds 0, 1, 2, 7 and 9 and the default
 * branch read such a field, while kinds 3 to 6 and 8 forward the value directly. The callback is
 * null-checked on each emission, so a null function fails when the first value arrives, not when
 * the observer is built.
 */
package app.callback;

import app.chat.ChatFragment;

import androidx.lifecycle.Observer;

import app.conversations.HomeSpaceFragment;

import kotlin.jvm.functions.Function1;

import app.onboarding.OnboardingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the raw Observer type, so values arrive as Object and are passed on without a cast; the
 * callback itself must cope with the actual type.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; any code outside 0 to 9, negatives included, falls to the
     * default branch, which behaves like kind 9.
     */
    public final int kind;
    /**
     * Receives each emitted value; it is never reassigned after construction.
     */
    public final Function1 callback;

    @Override
    public final void onChanged(Object value) {
        // The unused static reads make sure the owning class is initialized first.
        switch (kind){
            case (0): {
                int i = BaseFragment.initTrigger;
                // Throws if the observer was built with a null function, so the value is not
                // delivered.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (1): {
                int i = ChatFragment.initTrigger;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (2): {
                int i = ChatFragment.initTrigger;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (3): {
                // This branch reads no static field and calls the callback straight away.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (4): {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (5): {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (6): {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (7): {
                int i = HomeSpaceFragment.initTrigger;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (8): {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case (9): {
                int i = OnboardingFragment.initTrigger;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            default: {
                int i = OnboardingFragment.initTrigger;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }

    /**
     * The function comes first and the kind second; neither argument is validated here.
     */
    public LiveDataObserver(final Function1 function, int kind) {
        this.kind = kind;
        this.callback = function;
    }
}
