/*
 * Supplies the fixed log message marking that updateChatMessages finished.
 */
package app.chat

object UpdateChatMessagesDoneLog : () -> String {
    override fun invoke(): String {
        return "updateChatMessages - done"
    }
}
