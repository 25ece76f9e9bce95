/*
 * Adapts one Kotlin one-argument function to two callback interfaces. As a Play services
 * completion listener, it passes the finished Task to the function. As a LiveData observer, it
 * passes each emitted value. The kind number picks a branch in onChanged, yet every branch, the
 * default included, invokes the same callback with the unchanged value, so the function sees the
 * same input whatever kind is.
 */
package app.sync;

import app.chat.ChatFragment;
import app.conversations.HomeSpaceFragment;
import app.onboarding.OnboardingFragment;

import com.garnoro.close.ui.homespace.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbackObserver implements OnCompleteListener, androidx.lifecycle.Observer {

	public final int kind;
	/**
	 * Receives either the Task from onComplete or the observed value from onChanged; both entry
	 * points discard what it returns.
	 */
	public final Function1 callback;

	public ActivityCallbackObserver(Function1 function, int kind) {
		this.kind = kind;
		this.callback = function;
	}

	@Override
	public final void onComplete(Task task) {
		Function1 closureSupplier = this.callback;
		// Both null checks run before the call, so a null Task throws inside Intrinsics and never
		// reaches the function.
		Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
		Intrinsics.checkNotNullParameter(task, "p0");
		closureSupplier.invoke(task);
	}

	/**
	 * A null obj is not checked here and is forwarded to the callback as it is.
	 */
	@Override
	public final void onChanged(Object obj) {
		// Kinds without a case of their own, 0 for instance, fall to the default branch, which
		// still forwards obj to the callback.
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
			case 8: {
				final Function1 closureSupplier = this.callback;
				int i2 = HomeSpaceFragment.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 11: {
				Function1 closureSupplier = this.callback;
				int i2 = MainActivity.INITIAL_TAB;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 13: {
				final Function1 closureSupplier = this.callback;
				int i2 = OnboardingFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 14: {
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
