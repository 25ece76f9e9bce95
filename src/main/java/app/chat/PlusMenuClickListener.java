/*
 * Click handler for the chat toolbar. Kind 0 opens the plus popup menu, whose choices
 * PlusMenuItemClickListener handles, and any other kind opens group settings on the owning
 * fragment.
 */
package app.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.garnoro.close.R;

public final class PlusMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatFragment owner;

    public PlusMenuClickListener(ChatFragment chatFragment, int kind) {
        this.kind = kind;
        this.owner = chatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = this.owner;
                ChatFragment fragment = chatFragment;
                // requireView throws if the fragment currently has no view, so this branch only
                // works while the chat view exists. The popup is anchored on plusButton.
                ImageButton imageButton = (ImageButton) fragment.requireView().findViewById(R.id.plusButton);
                PopupMenu popupMenu = new PopupMenu(fragment.getContext(), imageButton);
                // The item listener is attached before the menu is inflated and shown, so the
                // first selection already reaches the fragment.
                popupMenu.setOnMenuItemClickListener(new PlusMenuItemClickListener(fragment));
                popupMenu.inflate(R.menu.chat_plus_menu);
                popupMenu.show();
                return;
            default:
                ChatFragment ownerFragment = this.owner;
                ChatFragment targetFragment = ownerFragment;
                targetFragment.openGroupSettings();
                return;
        }
    }
}
