/*
 * Stores a local chat state through the manager's DAO insert.
 */
package app.sync

import app.model.LocalChatState

suspend fun updateLocalChatState(
    chatService: ChatSyncManager,
    chatState: LocalChatState
) {
    chatService.localChatStateDao.insert(
        chatState
    )
}
