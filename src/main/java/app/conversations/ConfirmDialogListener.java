/*
 * Dialog button handler that clears AccessCodeStore for the host fragment's context, whichever
 * button was pressed.
 */
package app.conversations;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import app.util.AccessCodeStore;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final HomeSpaceFragment host;

    public ConfirmDialogListener(HomeSpaceFragment homeSpaceFragment) {
        this.host = homeSpaceFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeSpaceFragment homeSpaceFragment = this.host;
        int defaultState = HomeSpaceFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(homeSpaceFragment, "this$0");
        Context context = homeSpaceFragment.getContext();
        // A detached fragment has no context, so the store is then left untouched instead of
        // failing.
        if (context != null) {
            AccessCodeStore.clear(context);
        }
    }
}
