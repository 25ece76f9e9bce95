/*
 * Holds one PurchasedItemCollection together with a mutable list of PurchasedItemFull items, and
 * derives equality, hash and text from both. The record is lateinit and must be assigned first.
 * The item list starts empty, so an object with no items added still compares and hashes.
 */
package app.model.full

import app.model.PurchasedItemCollection

/**
 * Коллекция купленных товаров.
 */
class PurchasedItemCollectionFull {

    lateinit var purchasedItemCollection: PurchasedItemCollection

    /**
     * Exposed as a plain field to Java callers, with no getter or setter, and may be filled in
     * place.
     */
    @JvmField
    var purchasedItems: MutableList<PurchasedItemFull> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasedItemCollectionFull) return false
        if (purchasedItemCollection != other.purchasedItemCollection) return false
        if (purchasedItems != other.purchasedItems) return false
        return true
    }

    override fun hashCode(): Int {
        var result = purchasedItemCollection.hashCode()
        // Adding items after the object is put into a hash-based set or map changes this value.
        result = 31 * result + purchasedItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchasedItemCollectionFull(purchasedItemCollection=$purchasedItemCollection, purchasedItems=$purchasedItems)"
    }

}
