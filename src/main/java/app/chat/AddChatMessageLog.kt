/*
 * Supplies a log line holding at most the message's first 10 characters.
 */
package app.chat

class AddChatMessageLog(private val message: String) : () -> String {
    override fun invoke(): String {
        return "addChatMessage message:" + message.take(10)
    }
}
