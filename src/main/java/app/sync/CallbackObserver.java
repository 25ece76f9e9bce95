package app.sync;

import app.chat.ChatFragment;
import app.conversations.HomeSpaceFragment;
import app.onboarding.OnboardingFragment;

import p9.c_2;
import p9.g_2;
import qh.l_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind forwards the received value to the callback unchanged; kind only selects the branch.
 */
public final class CallbackObserver implements c_2, androidx.lifecycle.Observer {

	public final int kind;
	public final l_2 callback;

	public CallbackObserver(l_2 function, int kind) {
		this.kind = kind;
		this.callback = function;
	}

	/**
	 * Task completion is passed straight to the same callback.
	 */
	@Override
	public final void k(g_2 task) {
		l_2 closureSupplier = this.callback;
		Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
		Intrinsics.checkNotNullParameter(task, "p0");
		closureSupplier.invoke(task);
	}

	@Override
	public final void onChanged(Object obj) {
		// The numbered cases and the default branch all behave the same, so a new kind needs no
		// extra case unless it should act differently.
		switch(kind) {
			case 1: {
				l_2 closureSupplier = this.callback;
				int i = ChatFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 2: {
				l_2 closureSupplier = this.callback;
				int i = ChatFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 9: {
				final l_2 closureSupplier = this.callback;
				int i2 = HomeSpaceFragment.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			case 12: {
				final l_2 closureSupplier = this.callback;
				int i2 = OnboardingFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
				return;
			}
			default: {
				l_2 closureSupplier = this.callback;
				Intrinsics.checkNotNullParameter(closureSupplier, "$tmp0");
				closureSupplier.invoke(obj);
			}
		}
	}
}
