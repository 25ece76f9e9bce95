/*
 * Handles a failed chat-message load: logs the chat id lazily, clears the owner's loading flag,
 * then passes the failure to the wrapped callback.
 */
package app.sync

import app.util.AppLog
import failure.Failure

internal class ChatLoadFailureHandler(
    private val owner: ChatMessageService,
    private val callback: (Failure) -> Unit,
    private val chatId: Long
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        AppLog.logLazy("getChatMessages", GetChatMessagesFailureMessage(this.chatId))
        this.owner.setLoading(false)
        this.callback(failure)
    }
}
