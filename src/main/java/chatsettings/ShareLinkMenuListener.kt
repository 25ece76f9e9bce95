package chatsettings

import android.view.MenuItem
import android.widget.PopupMenu
import com.garnoro.close.R
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView

/**
 * The group settings' share-link menu (written from its caller, ViewClickListener kind 1): each
 * item runs its action on the view's share-link callback; without a callback the tap is ignored.
 */
class ShareLinkMenuListener(private val view: ChatUsersInfoView) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val callback = view.onShareChatLinkCallback
        when (item.itemId) {
            R.id.menu_share_link -> callback?.onShareLink()
            R.id.menu_copy_link -> callback?.onCopyLink()
            R.id.menu_revoke_link -> callback?.onRevokeLink()
            else -> return false
        }
        return true
    }
}
