// Not in the build (build/not-in-build.txt): lines moved verbatim out of the merged click
// listener app/chat/ViewClickDispatcher.java. Kinds 3, 5 and 7 upward name classes the tree does
// not hold (app.chat.click.ChatClickHandler and its listener's onSoundMessageRecord,
// imageviewer.ImageViewerPageFragment, app.update.AppUpdateFragment); no code creates the
// dispatcher with kind 5 or 7 upward, and the show header's kind 3 passes a ShowHeaderHolder,
// which that branch could not cast. The static read of kind 2 (ChatSettingsFragment.DEFAULT_KEY,
// into a local nothing reads) names a constant the settings fragment does not have.
package app.chat;

import app.chat.click.ChatClickHandler;
import app.update.AppUpdateFragment;
import imageviewer.ImageViewerPageFragment;

final class ViewClickDispatcherLeftOut {
    void onClick(int kind, Object target) {
        switch (kind) {
            case 2:
                int defaultKey = ChatSettingsFragment.DEFAULT_KEY;
            case 3:
                // Unlike the other cases, listener is read without a null check, so it must be set
                // before this click can happen.
                ChatClickHandler clickHandler = (ChatClickHandler) this.target;
                int defaultId = ChatClickHandler.DEFAULT_ID;
                clickHandler.listener.onSoundMessageRecord();
                return;
            case 5:
                ImageViewerPageFragment imageViewerPageFragment = (ImageViewerPageFragment) this.target;
                ImageViewerPageFragment pageFragment = imageViewerPageFragment;
                int defaultIndex = ImageViewerPageFragment.DEFAULT_INDEX;
                ComponentActivity pageActivity = pageFragment.getActivity();
                if (pageActivity != null) {
                    pageActivity.onBackPressed();
                    return;
                }
                return;
            // Every kind from 7 upward lands here and is treated as the app update screen.
            default:
                AppUpdateFragment appUpdateFragment = (AppUpdateFragment) this.target;
                AppUpdateFragment updateFragment = appUpdateFragment;
                int initialState = AppUpdateFragment.INITIAL_STATE;
                // Without a context the store page cannot be opened, so a message is logged
                // instead.
                if (updateFragment.getContext() != null) {
                    Context context = updateFragment.getContext();
                    if (context != null) {
                        androidx.lifecycle.p0_2.s(context,
                                "https://play.google.com/store/apps/details?id=com.example.messenger");
                        return;
                    }
                    return;
                }
                androidx.activity.h_2.w("No context, so update url could not be opened.", null);
                return;
        }
    }
}
