/*
 * Lazily built log message for a failed chat-message load, naming the chat id.
 */
package app.sync

internal class GetChatMessagesFailureMessage(val chatId: Long) : () -> String {
    override fun invoke(): String {
        return "getChatMessages failure chatId:$chatId"
    }
}
