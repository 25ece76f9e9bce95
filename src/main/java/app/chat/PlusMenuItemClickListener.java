/*
 * Routes choices from the chat plus popup menu. Invite shares the chat, library opens the gallery
 * and take picture opens the camera. The last two act only after the view model's permission
 * service returns true for the matching permission request.
 */
package app.chat;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garnoro.close.R;

public final class PlusMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatFragment chatFragment;

    public PlusMenuItemClickListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ChatFragment chatFragment = this.chatFragment;
        ChatFragment fragment = chatFragment;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_invite_users) {
            fragment.shareChat();
            return true;
        } else if (itemId == R.id.menu_library) {
            ChatViewModel keyProperty = fragment.getViewModel();
            // With no view model, or when requestStoragePermission returns false, the item still
            // counts as handled (true), but the gallery is not opened.
            if (keyProperty != null) {
                if (!keyProperty.getPermissionService().requestStoragePermission(fragment)) {
                    return true;
                }
                fragment.openGallery();
                return true;
            }
            return true;
        } else if (itemId != R.id.menu_take_picture) {
            // Unknown item ids return false, which tells the popup menu that this listener did not
            // consume the selection.
            return false;
        } else {
            ChatViewModel cameraKeyProperty = fragment.getViewModel();
            if (cameraKeyProperty != null) {
                // The camera branch mirrors the library branch: without a view model or without a
                // true permission result, it returns true and opens nothing.
                if (!cameraKeyProperty.getPermissionService().requestCameraPermission(fragment)) {
                    return true;
                }
                fragment.openCamera();
                return true;
            }
            return true;
        }
    }
}
