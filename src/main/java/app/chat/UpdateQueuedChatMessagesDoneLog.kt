/*
 * Supplies the fixed log message marking that updateQueuedChatMessages finished.
 */
package app.chat

object UpdateQueuedChatMessagesDoneLog : () -> String {
    override fun invoke(): String {
        return "updateQueuedChatMessages done"
    }
}
