package app.wiring

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.chat.GetUsersInChatUseCase
import app.chat.ui.UserListItem
import app.model.Chat

/**
 * A chat's member list for its chat (kind 16, the ticket viewer's, is the one the tree builds):
 * [target] is the use case that loads it.
 */
class SupplierAdapter(private val target: Any, private val kind: Int) : Function<Chat?, LiveData<UserListItem>> {
    override fun apply(chat: Chat?): LiveData<UserListItem> = (target as GetUsersInChatUseCase).usersInChat(chat)
}
