/*
 * Maps each chat message uuid to its first purchased item collection, merges that into the view
 * model and rebuilds the chat content. An empty list still triggers a rebuild.
 */
package app.chat

import app.model.full.ChatMessagePurchasedItemCollectionFull

class ChatMessagesUpdateHandler(private val viewModel: ChatViewModel) :
    (List<ChatMessagePurchasedItemCollectionFull>?) -> Unit {
    override fun invoke(chatMessagesCollections: List<ChatMessagePurchasedItemCollectionFull>?) {
        if (chatMessagesCollections != null) {
            // A repeated uuid keeps its last entry.
            val map = chatMessagesCollections.associateBy({ it.chatMessagePurchasedItemCollection.chatMessageUuid },
                { it.purchasedItemCollectionFullList.get(0) }
            )
            viewModel.purchasedCollectionsById.putAll(map)
            viewModel.rebuildChatContent()
        }
    }
}
