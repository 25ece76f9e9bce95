/*
 * Completion handler for a fetched chat message: a non-null message is copied with the stored
 * creation date and inserted, unless it already exists, as received, and onComplete runs in either
 * case.
 */
package app.sync

import app.model.ChatMessage
import java.util.Date

class ImageResultHandler (private val store: ChatMessageService, private val creationDate: Date, private val onComplete: () -> Unit) : (ChatMessage?) -> Unit {
    override fun invoke(chatMessage: ChatMessage?) {
        var imageMessage: ChatMessage? = null
        if(chatMessage != null) {
            imageMessage = store.copyWithCreatedAt(chatMessage, creationDate)
            store.insertIfNotExistsAndMarkAsReceived(listOf(imageMessage), NoOpFailureHandler)
        }
        onComplete()
    }
}
