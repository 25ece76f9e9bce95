/*
 * Lazily built log message for a received chat-message load, naming the chat id.
 */
package app.sync

internal class GetChatMessagesReceivedMessage(val chatId: Long) : () -> String {
    override fun invoke(): String {
        return "getChatMessages received chatId:$chatId"
    }
}
