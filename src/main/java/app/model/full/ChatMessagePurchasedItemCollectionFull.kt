/*
 * Pairs one ChatMessagePurchasedItemCollection with a list of PurchasedItemCollectionFull and
 * derives equality, hash and text from both. Equality cascades downward: the lists compare element
 * by element in order through PurchasedItemCollectionFull.equals. Both properties are lateinit, so
 * they must be assigned before equals, hashCode or toString runs, or the read throws
 * UninitializedPropertyAccessException.
 */
package app.model.full

import app.model.ChatMessagePurchasedItemCollection

/**
 * Единая структура уведомления о покупке
 */
class ChatMessagePurchasedItemCollectionFull {

    lateinit var chatMessagePurchasedItemCollection: ChatMessagePurchasedItemCollection

    lateinit var purchasedItemCollectionFullList: List<PurchasedItemCollectionFull>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessagePurchasedItemCollectionFull) return false
        if (chatMessagePurchasedItemCollection != other.chatMessagePurchasedItemCollection) return false
        if (purchasedItemCollectionFullList != other.purchasedItemCollectionFullList) return false
        return true
    }

    override fun hashCode(): Int {
        // The record's hash is scaled before the list hash is added, e.g. hashes 2 and 5 give
        // 31*2+5 = 67.
        var result = chatMessagePurchasedItemCollection.hashCode()
        result = 31 * result + purchasedItemCollectionFullList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMessagePurchasedItemCollectionFull(chatMessagePurchasedItemCollection=$chatMessagePurchasedItemCollection, purchasedItemCollectionFullList=$purchasedItemCollectionFullList)"
    }

}
