/*
 * Pairs a PurchasedItemFull with image metadata keyed by ImageType. The LinkedHashMap keeps
 * insertion order for iteration and toString, but map equality ignores that order. Equality and
 * hash depend on both the item and the map contents.
 */
package app.chat.ui

import app.model.ImageMeta
import app.model.full.PurchasedItemFull
import app.triggers.ImageType

class PurchasedItemContent(val purchasedItemFull: PurchasedItemFull) {
    @JvmField
    var imageMetaMap =  LinkedHashMap<ImageType, ImageMeta>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasedItemContent) return false

        if (purchasedItemFull != other.purchasedItemFull) return false
        if (imageMetaMap != other.imageMetaMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = purchasedItemFull.hashCode()
        result = 31 * result + imageMetaMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchasedItemContent(purchasedItemFull=$purchasedItemFull, imageMetaMap=$imageMetaMap)"
    }

}
