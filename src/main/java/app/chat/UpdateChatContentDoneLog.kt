/*
 * Supplies the fixed log message marking that updateChatContent finished.
 */
package app.chat

object UpdateChatContentDoneLog : () -> String {
    override fun invoke(): String {
        return "updateChatContent done"
    }
}
