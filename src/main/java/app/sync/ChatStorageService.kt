/*
 * Stores a named value for a chat in the background: it updates the row that the DAO's create
 * returns, or inserts a new row when create returns null.
 */
package app.sync

import app.model.Chat
import app.model.ChatStorage as ChatStorageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatStorageService(private val chatStorageDao: app.dao.ProfileDao) {
    fun setValueForName(chat: Chat, name: String, value: String) {
        // Runs on the Default dispatcher, so callers return before the write finishes.
        GlobalScope.launch(Dispatchers.Default) {
            val row = chatStorageDao.create(chat.id, name, chat.showId)
            if (row != null) {
                row.value = value
                chatStorageDao.update(row)
            } else {
                chatStorageDao.insert(
                    ChatStorageEntity(0, chat.id, chat.showId, 1, name, value)
                )
            }
        }
    }
}
