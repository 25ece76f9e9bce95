package app.conversations;

import android.content.DialogInterface;

import rh.i_2;

/**
 * Opens the chat for the access code captured when the dialog was built, ignoring the button
 * index.
 */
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
        i_2.f("this$0", homeSpaceFragment);
        // Both captured values must be non-null before the chat is opened.
        i_2.f("$accessCode", it);
        homeSpaceFragment.openChatWithAccessCode(it);
    }
}
