/*
 * Binds a ChatMessageShopProduct to its ShopProductFull entries and compares two holders by both
 * values. List elements are matched in order through ShopProductFull.equals. Both properties are
 * lateinit and must be set before equals or hashCode.
 */
package app.model.full

import app.model.ChatMessageShopProduct

/**
 * Сообщение чата о товаре вместе с полными данными товаров.
 */
class ChatMessageShopProductFull {

    lateinit var chatMessageShopProduct: ChatMessageShopProduct

    lateinit var shopProductFullList: ArrayList<ShopProductFull>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageShopProductFull) return false
        if (chatMessageShopProduct != other.chatMessageShopProduct) return false
        if (shopProductFullList != other.shopProductFullList) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based mix as the other holders, so equal objects give equal hashes.
        var result = chatMessageShopProduct.hashCode()
        result = 31 * result + shopProductFullList.hashCode()
        return result
    }
}
