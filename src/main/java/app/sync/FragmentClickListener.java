/*
 * Dialog button listener that either asks for storage-read permission or starts share-link
 * generation from chat settings, chosen by kind.
 */
package app.sync;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.callback.BaseFragment;
import app.chat.settings.ChatSettingsFragment;
import app.chat.settings.ChatUsersViewModel;
import app.chat.settings.RevokeShareLinkAction;
import app.chat.settings.NoOpAction;
import app.chat.settings.ShareLinkFailureAction;

public final class FragmentClickListener implements DialogInterface.OnClickListener {

    // 0: Request Permissions
    // Otherwise: Revoke Link
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The permission result comes back to the fragment's onRequestPermissionsResult
                // with request code 4.
                fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 4);
                return;
            default: {
                // The cast requires this listener to be built with a ChatSettingsFragment for any
                // kind other than 0; any other fragment throws ClassCastException.
                ChatSettingsFragment settingsFragment = (ChatSettingsFragment) fragment;
                ChatUsersViewModel viewModel = settingsFragment.getViewModel();
                // With no view model yet, the click does nothing.
                if (viewModel != null) {
                    RevokeShareLinkAction action = new RevokeShareLinkAction(viewModel, new ShareLinkFailureAction(settingsFragment), NoOpAction.INSTANCE);
                    viewModel.generateShareLink(new ShareLinkFailureAction(settingsFragment), action);
                }
                return;
            }
        }
    }
}
