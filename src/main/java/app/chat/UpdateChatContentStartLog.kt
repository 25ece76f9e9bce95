/*
 * Supplies the fixed log message marking that updateChatContent started.
 */
package app.chat

object UpdateChatContentStartLog : () -> String {
    override fun invoke(): String {
        return "updateChatContent start"
    }
}
