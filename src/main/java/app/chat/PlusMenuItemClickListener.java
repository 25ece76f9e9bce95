package app.chat;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garnoro.close.R;

/**
 * Handles the plus popup menu items; returns true for the three known items and false for any
 * other.
 */
public final class PlusMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatFragment chatFragment;

    public PlusMenuItemClickListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ChatFragment chatFragment = this.chatFragment;
        ChatFragment fragment = chatFragment;
        int stableId = ChatFragment.STABLE_ID;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_invite_users) {
            fragment.openInviteUsers();
            return true;
        } else if (itemId == R.id.menu_library) {
            // With no key property yet the item counts as handled but nothing opens.
            KeyProperty keyProperty = fragment.keyProperty;
            if (keyProperty != null) {
                // When the permission check fails the library stays closed; the tap is still
                // reported as handled.
                if (!keyProperty.getPermissions().checkLibraryPermission(fragment)) {
                    return true;
                }
                fragment.openLibrary();
                return true;
            }
            return true;
        } else if (itemId != R.id.menu_take_picture) {
            return false;
        } else {
            KeyProperty cameraKeyProperty = fragment.keyProperty;
            if (cameraKeyProperty != null) {
                // The camera opens only after the camera permission check passes.
                if (!cameraKeyProperty.getPermissions().checkCameraPermission(fragment)) {
                    return true;
                }
                fragment.openCamera();
                return true;
            }
            return true;
        }
    }
}
