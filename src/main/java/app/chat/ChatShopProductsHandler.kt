/*
 * Maps each chat message uuid to its first shop product, merges that into the view model and
 * rebuilds the chat content. Null or empty lists change nothing.
 */
package app.chat

import app.model.full.ChatMessageShopProductFull

class ChatShopProductsHandler(private val viewModel: ChatViewModel) :
    (List<ChatMessageShopProductFull>?) -> Unit {
    override fun invoke(chatMessageShopProducts: List<ChatMessageShopProductFull>?) {
        if (chatMessageShopProducts != null) {
            if (chatMessageShopProducts.isNotEmpty()) {
                // A repeated uuid keeps its last entry.
                val map = chatMessageShopProducts.associateBy({ it.chatMessageShopProduct.chatMessageUuid },
                    { it.shopProductFullList.get(0) }
                )
                viewModel.shopProductsById.putAll(map)
                viewModel.rebuildChatContent()
            }
        }
    }
}
