/*
 * Switches the message-input container (addChatMessage) between the fragment's visible and hidden
 * constraint sets, asks for a new layout and then starts an automatic transition on the same
 * container. It touches views, so it must run on the UI thread, which ChatKeyboardRunnable
 * arranges.
 */
package app.chat;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnoro.close.R;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public final class ConstraintUpdateRunnable implements Runnable {
    public final ChatFragment chatFragment;
    public final boolean visible;

    public ConstraintUpdateRunnable(ChatFragment chatFragment, boolean visible) {
        this.visible = visible;
        this.chatFragment = chatFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean visible = this.visible;
        ChatFragment chatFragment = this.chatFragment;
        ChatFragment fragment = chatFragment;
        int stableId = ChatFragment.STABLE_ID;
        // true picks constraintSetVisible and false picks constraintSetHidden. Both sets belong to
        // the fragment and are reused on every call rather than rebuilt.
        androidx.constraintlayout.widget.ConstraintSet constraintSet = visible ? fragment.constraintSetVisible : fragment.constraintSetHidden;
        ConstraintLayout constraintLayout = (ConstraintLayout) fragment.findCachedView(R.id.addChatMessage);
        constraintSet.applyTo(constraintLayout);
        constraintLayout.setConstraintSet(null);
        constraintLayout.requestLayout();
        AutoTransition transition = new AutoTransition();
        // The transition is registered on the same container that just received the new
        // constraints and layout request.
        TransitionManager.beginDelayedTransition((ConstraintLayout) fragment.findCachedView(R.id.addChatMessage), transition);
    }
}
