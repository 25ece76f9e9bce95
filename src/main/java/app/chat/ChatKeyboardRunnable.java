/*
 * Passes a keyboard visibility change from the chat screen to the UI thread, where
 * ConstraintUpdateRunnable swaps the message-input constraints. Once the fragment has no activity,
 * nothing happens.
 */
package app.chat;

import android.app.Activity;

public final class ChatKeyboardRunnable implements Runnable {
    public final ChatFragment chatFragment;
    public final boolean visible;

    public ChatKeyboardRunnable(ChatFragment chatFragment, boolean visible) {
        this.chatFragment = chatFragment;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatFragment chatFragment = this.chatFragment;
        boolean visible = this.visible;
        ChatFragment fragment = chatFragment;
        int stableId = ChatFragment.STABLE_ID;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Posting through the activity keeps the view changes on the main thread. If the
            // caller is already on that thread, runOnUiThread runs the update at once.
            activity.runOnUiThread(new ConstraintUpdateRunnable(fragment, visible));
        }
    }
}
