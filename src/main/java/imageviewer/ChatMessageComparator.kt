/*
 * Sorts chat items by the natural order of the chat messages they wrap.
 */
package imageviewer

import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent

internal class ChatMessageComparator : Comparator<ChatItem> {
    override fun compare(chatItemA: ChatItem, chatItemB: ChatItem): Int {
        // Both items must be ChatMessageContent, or the cast throws ClassCastException.
        val chatMessageA = (chatItemA as ChatMessageContent).chatMessage
        val chatMessageB = (chatItemB as ChatMessageContent).chatMessage
        return compareValues(chatMessageA, chatMessageB)
    }
}
