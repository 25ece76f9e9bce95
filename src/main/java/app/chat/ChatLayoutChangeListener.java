/*
 * Reacts to layout passes of the chat screen by refreshing the chat layout, but only when the
 * chatLayout view's height differs from the height remembered on the fragment.
 */
package app.chat;

import android.view.View;
import android.widget.LinearLayout;

import com.garnoro.close.R;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ChatFragment chatFragment;

    public ChatLayoutChangeListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChatFragment chatFragment = this.chatFragment;
        ChatFragment fragment = chatFragment;
        int stableId = ChatFragment.STABLE_ID;
        // The new height is stored before refreshing, so a later callback at an unchanged height
        // is skipped. For example, a change from 1200 to 700 refreshes once, and a following pass
        // at 700 does nothing.
        if (fragment.lastLayoutHeight != ((LinearLayout) fragment.findCachedView(R.id.chatLayout)).getHeight()) {
            fragment.lastLayoutHeight = ((LinearLayout) fragment.findCachedView(R.id.chatLayout)).getHeight();
            fragment.refreshChatLayout();
        }
    }
}
