/*
 * Handles the Enter key in the settings nickname field. If the trimmed text is not blank, it marks
 * the view model busy, writes the nickname into the current user and sends the update with a
 * ClearDeleteFlagAction callback. If the text is blank, it hides the keyboard and leaves name edit
 * mode. Only the Enter key-down event is consumed.
 */
package settings;

import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.model.AppUser;

import kotlin.text.StringsKt;

import com.garnoro.close.R;
import com.garnoro.close.utils.EditTextSettings;

import kotlin.jvm.internal.Intrinsics;

public final class NicknameKeyListener implements View.OnKeyListener {
    public final SettingsFragment fragment;

    public NicknameKeyListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        SettingsFragment fragment = this.fragment;
        int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Enter key pressed
        if (keyEvent.getAction() == 0 && keyCode == 66) {
            // Trimming before the length check means whitespace-only text such as "   " takes the
            // blank branch.
            if (StringsKt.trim((CharSequence) String.valueOf(((EditTextSettings) fragment.requireView().findViewById(R.id.settingsAppUserNameEditText))
                    .getText())).toString().length() > 0) {
                SettingsViewModel viewModel = fragment.viewModel;
                // The fragment's view model must be set before key events arrive; otherwise this
                // throws.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String nickname = StringsKt.trim((CharSequence) String.valueOf(((EditTextSettings) fragment.requireView().findViewById(R.id.settingsAppUserNameEditText))
                        .getText())).toString();
                Intrinsics.checkNotNullParameter(nickname, "nickname");
                viewModel.isDeleting().setValue(Boolean.TRUE);
                AppUser currentAppUser = viewModel.getAppUserService().appUser;
                if (currentAppUser != null) {
                    // The trimmed nickname is stored as the user's nickname before the update is
                    // called.
                    currentAppUser.setNickname(nickname);

                    // The callback object is built with the view model so it can act on it once
                    // the update completes.
                    viewModel.getAppUserService()
                            .updateAndSendAppUserToApi(currentAppUser, new ClearDeleteFlagAction(viewModel));
                }
            } else {
                Context context = fragment.getActivity();
                // The activity is null while the fragment is detached. In that case the keyboard
                // is not hidden, but edit mode is still exited.
                InputMethodManager input = (InputMethodManager) (context != null
                        ? context.getSystemService("input_method") : null);
                if (input != null) {
                    View nameEditText = fragment.getView();
                    IBinder windowToken = null;
                    if (nameEditText != null) {
                        View rootView = nameEditText.getRootView();
                        // The token comes from the fragment view's root window. A null token is
                        // passed on as is.
                        windowToken = rootView != null ? rootView.getWindowToken() : null;
                    }
                    input.hideSoftInputFromWindow(windowToken, 0);
                }
                fragment.exitNameEditMode();
            }
            // Returning true consumes Enter whichever branch ran. Other keys fall through with
            // false so the field handles them normally.
            return true;
        }
        return false;
    }
}
