/*
 * Loads a chat by id on the caller's dispatcher, then hands it, possibly null, to the callback on
 * the main thread.
 */
package app.sync

import app.model.Chat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend inline fun ChatSyncManager.getChatByIdContinuation(chatId: Long, crossinline callback: (Chat?) -> Unit) {
    val chat = getChat(chatId)
    withContext(Dispatchers.Main) {
        callback(chat)
    }
}
