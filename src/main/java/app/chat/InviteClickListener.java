/*
 * Click handler for the chat screen whose kind chooses the action. Kind 0 closes the hosting
 * activity, and every other kind opens the invite-users flow on the owning fragment.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

public final class InviteClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatFragment owner;

    public InviteClickListener(ChatFragment chatFragment, int kind) {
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
                // A detached fragment has no activity, so the click is ignored instead of failing.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                ChatFragment ownerFragment = this.owner;
                ChatFragment targetFragment = ownerFragment;
                int ownerStableId = ChatFragment.STABLE_ID;
                // Any nonzero kind reaches this branch, not just 1.
                targetFragment.openInviteUsers();
                return;
        }
    }
}
