/*
 * Click handler for chat screen buttons. Kind 0 finishes the hosting activity, and any other kind
 * asks the owning fragment to open its attachment options.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatFragment owner;

    public NavigationClickListener(ChatFragment chatFragment, int kind) {
        this.kind = kind;
        this.owner = chatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = this.owner;
                ChatFragment fragment = chatFragment;
                int stableId = ChatFragment.STABLE_ID;
                Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached. In that case the click
                // does nothing.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                ChatFragment ownerFragment = this.owner;
                ChatFragment targetFragment = ownerFragment;
                int ownerStableId = ChatFragment.STABLE_ID;
                targetFragment.openAttachmentOptions();
                return;
        }
    }
}
