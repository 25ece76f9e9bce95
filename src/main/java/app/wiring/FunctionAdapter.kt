package app.wiring

import androidx.arch.core.util.Function
import app.chat.ui.ChatMessageContent
import app.model.ChatMessage
import app.model.full.ChatMessageShopProductFull

/**
 * A shop product message with its product (kind 15, written from its caller ActionRouter kind 19):
 * [target] is the message; the product is the first of the message's stored products, if any.
 */
class FunctionAdapter(private val target: Any, private val kind: Int) :
    Function<List<ChatMessageShopProductFull>, ChatMessageContent> {
    override fun apply(products: List<ChatMessageShopProductFull>): ChatMessageContent =
        ChatMessageContent(target as ChatMessage).apply {
            shopProductFull = products.firstOrNull()?.shopProductFullList?.firstOrNull()
        }
}
