/*
 * Orders purchased item properties by their own natural ordering, using Kotlin's compareValues.
 */
package imageviewer

import app.model.PurchasedItemProperty

import java.util.Comparator

class ItemOrderComparator: Comparator<PurchasedItemProperty> {
    override fun compare(p0: PurchasedItemProperty, p1: PurchasedItemProperty) = compareValues(p0, p1)
}
