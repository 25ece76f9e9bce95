/*
 * Touch handler that sets the hosting window's soft input mode to 16 on every touch of its view,
 * as long as the fragment still has an activity.
 */
package app.chat;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public final class SoftInputTouchListener implements View.OnTouchListener {
    public final ChatFragment chatFragment;

    public SoftInputTouchListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ChatFragment chatFragment = this.chatFragment;
        ChatFragment fragment = chatFragment;
        int stableId = ChatFragment.STABLE_ID;
        Activity activity = fragment.getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.setSoftInputMode(16);
        }
        // Returning false leaves the event unconsumed, so the view still processes the touch
        // normally.
        return false;
    }
}
