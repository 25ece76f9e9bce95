/*
 * Joins a PurchasedItem with its PurchasedItemProperty list, which starts empty and is filled in
 * place, and compares, hashes and prints by both. PurchasedItemCollectionFull relies on this
 * equality when comparing its item lists.
 */
package app.model.full

import app.model.PurchasedItem
import app.model.PurchasedItemProperty

/**
 * Купленный товар.
 */
class PurchasedItemFull {

    lateinit var purchasedItem: PurchasedItem

    @JvmField
    var properties: MutableList<PurchasedItemProperty> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check: null or any other type gives false, and after it the cast below
        // cannot fail.
        if (javaClass != other?.javaClass) return false
        other as PurchasedItemFull
        if (purchasedItem != other.purchasedItem) return false
        if (properties != other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = purchasedItem.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchasedItemFull(purchasedItem=$purchasedItem, properties=$properties)"
    }

}
