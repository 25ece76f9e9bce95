/*
 * For each removed message, drops every entry with its uuid from the fragment's sorted list, then
 * removes its item from the info list if one matches there, or otherwise from the display list,
 * and tells the matching adapter which position went away.
 */
package app.chat

import app.model.ChatMessage

/**
 * Called when chat items are removed to update sortedMessages and adapters.
 */
internal class ChatItemRemovalHandler(private val fragment: ChatFragment) : (List<ChatMessage>) -> Unit {

    override fun invoke(removeChatMessages: List<ChatMessage>) {
        for (message in removeChatMessages) {
            fragment.sortedChatMessages.removeAll { it.uuid == message.uuid }
            var removedIndex = -1
            var index = 0
            // Manual scan finds the first info item holding the message; removedIndex stays -1
            // when none does.
            for (item in fragment.infoMessages.listIterator()) {
                if (ChatFragment.containsMessage(item, message)) {
                    removedIndex = index
                    break
                }
                index++
            }
            if (removedIndex != -1 && fragment.removeChatItem(removedIndex, fragment.infoMessages)) {
                fragment.infoMessageAdapter.notifyItemRemoved(removedIndex)
            } else {
                val objectIndex = fragment.displayChatMessageList.indexOfFirst { ChatFragment.containsMessage(it, message) }
                if (objectIndex != -1 && fragment.removeChatItem(objectIndex, fragment.displayChatMessageList)) {
                    fragment.chatMessageAdapter.notifyItemRemoved(objectIndex)
                }
            }
        }
    }
}
