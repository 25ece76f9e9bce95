/*
 * Dialog button handler that passes the access code captured at construction to its host
 * fragment's openChatWithAccessCode, whichever button was pressed.
 */
package app.conversations;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class AccessCodeDialogListener implements DialogInterface.OnClickListener {
    public final String accessCode;
    public final HomeSpaceFragment host;

    public AccessCodeDialogListener(HomeSpaceFragment homeSpaceFragment, String str) {
        this.host = homeSpaceFragment;
        this.accessCode = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeSpaceFragment homeSpaceFragment = this.host;
        String it = this.accessCode;
        int defaultState = HomeSpaceFragment.DEFAULT_STATE;
        // Both captured values are null-checked first, so a null host or code fails here instead
        // of inside the fragment.
        Intrinsics.checkNotNullParameter(homeSpaceFragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "$accessCode");
        homeSpaceFragment.openChatWithAccessCode(it);
    }
}
