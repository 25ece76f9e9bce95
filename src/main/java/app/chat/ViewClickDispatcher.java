/*
 * A single click listener shared by several screens, where kind decides both the action and how
 * target is cast. Kind 0 opens chat attachment options, 1 fires a users info view's share-link
 * callback, 2 finishes a settings screen's activity, 4 runs back handling on an image viewer's
 * activity, and 6 submits a two-part verification code. Any other kind, such as 3 or 5, does
 * nothing.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.chat.settings.ChatSettingsFragment;
import app.chat.settings.ShareLinkActionsListener;
import com.garnoro.close.R;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import com.garnoro.close.ui.onboarding.view.VerificationCodeView;
import com.garnoro.close.ui.view.PasteActionEditText;
import imageviewer.ImageViewerFragment;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind. For example, pairing kind 6 with a ChatFragment throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                ChatFragment fragment = chatFragment;
                int stableId = ChatFragment.STABLE_ID;
                fragment.openAttachmentOptions();
                return;
            case 1:
                ChatUsersInfoView chatUsersInfoView = (ChatUsersInfoView) this.target;
                int defaultValue = ChatUsersInfoView.DEFAULT_VALUE;
                ShareLinkActionsListener shareLinkActionsListener = chatUsersInfoView.onShareChatLinkCallback;
                // The callback may be unset, in which case the click is ignored.
                if (shareLinkActionsListener != null) {
                    shareLinkActionsListener.onShareLink();
                    return;
                }
                return;
            case 2:
                ChatSettingsFragment chatSettingsFragment = (ChatSettingsFragment) this.target;
                ChatSettingsFragment settingsFragment = chatSettingsFragment;
                Activity activity = settingsFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 4:
                ImageViewerFragment imageViewerFragment = (ImageViewerFragment) this.target;
                ImageViewerFragment viewerFragment = imageViewerFragment;
                int initialPage = ImageViewerFragment.INITIAL_PAGE;
                ComponentActivity viewerActivity = viewerFragment.getActivity();
                if (viewerActivity != null) {
                    // Routing through the activity's back handling closes the viewer the same way
                    // a system back press would.
                    viewerActivity.onBackPressed();
                    return;
                }
                return;
            case 6:
                VerificationCodeView verificationCodeView = (VerificationCodeView) this.target;
                int initialValue = VerificationCodeView.INITIAL_VALUE;
                // String.valueOf turns a null getText result into the text "null", so both parts
                // are non-null strings before the completeness check.
                String firstPart = String.valueOf(((PasteActionEditText) verificationCodeView
                        .findCachedViewById(R.id.verificationCodeInputFirst)).getText());
                String secondPart = String.valueOf(((PasteActionEditText) verificationCodeView
                        .findCachedViewById(R.id.verificationCodeInputSecond)).getText());
                // The retry button is hidden on every press, even when the code proves incomplete
                // and nothing is submitted.
                verificationCodeView.setRetryButtonVisible(false);
                if (VerificationCodeView.areSegmentsComplete(firstPart, secondPart)) {
                    verificationCodeView.setError(null);
                    // The error is cleared before the code is passed on, so any error set during
                    // that call remains visible.
                    verificationCodeView.notifyCodeProvided(firstPart, secondPart);
                    return;
                }
                return;
        }
    }
}
