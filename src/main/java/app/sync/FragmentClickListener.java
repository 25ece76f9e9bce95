package app.sync;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.callback.BaseFragment;
import app.chat.settings.ChatSettingsCallback;
import app.chat.settings.ChatSettingsFragment;
import app.chat.settings.ChatUsersViewModel;
import app.chat.settings.RevokeShareLinkAction;
import app.chat.settings.RevokeShareLinkSuccess;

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
                // Request code 4 asks for read access to external storage.
                fragment.b0(4, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                return;
            default: {
                // Any kind other than 0 assumes the fragment is a ChatSettingsFragment; another
                // fragment type throws ClassCastException here.
                ChatSettingsFragment settingsFragment = (ChatSettingsFragment) fragment;
                RevokeShareLinkSuccess success = RevokeShareLinkSuccess.INSTANCE;
                RevokeShareLinkAction action = new RevokeShareLinkAction(settingsFragment);
                ChatUsersViewModel viewModel = settingsFragment.viewModel;
                // With no view model attached yet, the revoke click does nothing.
                if (viewModel != null) {
                    viewModel.perform(action, new ChatSettingsCallback(viewModel, action, success));
                }
                return;
            }
        }
    }
}
