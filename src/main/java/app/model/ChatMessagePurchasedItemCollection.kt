/*
 * Value object linking a chat message uuid to a purchased item collection uuid, equal only when
 * both uuids match.
 */
package app.model

class ChatMessagePurchasedItemCollection(@JvmField val chatMessageUuid: String,
                                         @JvmField
                                         val purchasedItemCollectionUuid: String) {

    override fun toString(): String {
        return "ChatMessagePurchasedItemCollection(chatMessageUuid=$chatMessageUuid, purchasedItemCollectionUuid=$purchasedItemCollectionUuid)"
    }
    /**
     * Both uuids must match, and the class is final, so only another instance of this exact type
     * can be equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChatMessagePurchasedItemCollection &&
                (chatMessageUuid == other.chatMessageUuid &&
                        purchasedItemCollectionUuid == other.purchasedItemCollectionUuid)
    }

    /**
     * Combines the two uuid hashes as 31 * chatMessageUuid hash + other uuid hash, matching the
     * fields equals uses.
     */
    override fun hashCode(): Int {
        var result = chatMessageUuid.hashCode()
        result = 31 * result + purchasedItemCollectionUuid.hashCode()
        return result
    }
}
