/*
 * Wraps one Kotlin one-argument function as both a Play services Task completion listener and a
 * LiveData observer, forwarding the finished Task or each observed value to it. onChanged switches
 * on kind with cases 1, 2, 9 and 12, but each case and the default invoke the callback with the
 * same value, so every kind gives the same result.
 */
package app.sync;

import app.chat.ChatFragment;
import app.conversations.HomeSpaceFragment;
import app.onboarding.OnboardingFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements OnCompleteListener, androidx.lifecycle.Observer {

	public final int kind;
	public final Function1 callback;

	/**
	 * Callers pass the function first and the kind second; both stay fixed for the lifetime of the
	 * observer.
	 */
	public CallbackObserver(Function1 function, int kind) {
		this.kind = kind;
		this.callback = function;
	}

	@Override
	public final void onComplete(Task task) {
		Function1 closureSupplier = this.callback;
		// The function and the Task are both checked for null first, so a null Task throws before
		// the function runs.
		Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
		Intrinsics.checkNotNullParameter(task, "p0");
		closureSupplier.invoke(task);
	}

	@Override
	public final void onChanged(Object obj) {
		switch(kind) {
			case 1: {
				Function1 closureSupplier = this.callback;
				int i = ChatFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 2: {
				Function1 closureSupplier = this.callback;
				int i = ChatFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 9: {
				final Function1 closureSupplier = this.callback;
				int i2 = HomeSpaceFragment.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 12: {
				final Function1 closureSupplier = this.callback;
				int i2 = OnboardingFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			default: {
				Function1 closureSupplier = this.callback;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
			}
		}
	}
}
