package app.chat

import app.model.ChatMessage

/**
 * Called when chat items are removed to update sortedMessages and adapters.
 */
internal class ChatItemRemovalHandler(private val fragment: ChatFragment) : (List<ChatMessage>) -> Unit {

    override fun invoke(removeChatMessages: List<ChatMessage>) {
        for (message in removeChatMessages) {
            // Only the first matching display entry is looked up for each message.
            fragment.sortedMessages.removeAll(ChannelMatchPredicate(message))
            var removedIndex = -1
            var index = 0
            for (item in fragment.displayInfoMessageList.listIterator()) {
                if (ChatFragment.matchesMessage(item, message)) {
                    removedIndex = index
                    break
                }
                index++
            }
            // The display list takes priority; the chat message list is searched only when no
            // display entry matched or removal there was refused.
            if (removedIndex != -1 && fragment.canRemoveAt(removedIndex, fragment.displayInfoMessageList)) {
                fragment.infoMessageAdapter.notifyItemRemoved(removedIndex)
            } else {
                // Only the adapter whose list actually lost the item is notified, keeping adapter
                // positions consistent.
                val objectIndex = fragment.chatMessageList.indexOfFirst { ChatFragment.matchesMessage(it, message) }
                if (objectIndex != -1 && fragment.canRemoveAt(objectIndex, fragment.chatMessageList)) {
                    fragment.chatMessageAdapter.notifyItemRemoved(objectIndex)
                }
            }
        }
    }
}
