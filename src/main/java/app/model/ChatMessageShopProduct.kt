/*
 * Value object linking a chat message uuid to a shop product uuid, equal only when both uuids
 * match.
 */
package app.model

class ChatMessageShopProduct(@JvmField val chatMessageUuid: String,
                             @JvmField
                             val shopProductUuid: String) {

    override fun toString(): String {
        return "ChatMessageShopProduct(chatMessageUuid=$chatMessageUuid, shopProductUuid=$shopProductUuid)"
    }
    override fun equals(other: Any?): Boolean {
        return other is ChatMessageShopProduct &&
                (chatMessageUuid == other.chatMessageUuid &&
                        shopProductUuid == other.shopProductUuid)
    }

    /**
     * Uses 31 * chatMessageUuid hash + shopProductUuid hash, the same two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = chatMessageUuid.hashCode()
        result = 31 * result + shopProductUuid.hashCode()
        return result
    }

}
