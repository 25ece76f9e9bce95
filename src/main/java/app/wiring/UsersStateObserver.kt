package app.wiring

import androidx.lifecycle.Observer
import app.chat.settings.ChatSettingsFragment
import app.chat.ui.UserListItem
import com.garnoro.close.R
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView

/**
 * The chat's members on the group settings screen (kind 13, written from its caller
 * ChatSettingsFragment): [target], the fragment, shows each member list in its users view.
 */
class UsersStateObserver(private val target: Any, private val kind: Int) : Observer<UserListItem?> {
    override fun onChanged(item: UserListItem?) {
        ((target as ChatSettingsFragment).findCachedViewById(R.id.groupSettingsUsersInfo) as ChatUsersInfoView).setUsers(item)
    }
}
