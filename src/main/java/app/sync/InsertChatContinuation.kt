/*
 * Stores a chat, then a fresh local state keyed by its id.
 */
package app.sync

import app.model.Chat
import app.model.LocalChatState

internal fun ChatSyncManager.insertChatAndAddLocalChatState(
    chat: Chat
) {
    chatDao.insert(chat)
    localChatStateDao.insert(LocalChatState(chatId = chat.id))
}
