/*
 * Orders purchased item properties by their natural ordering, using compareValues, exactly like
 * ItemOrderComparator.
 */
package imageviewer

import app.model.PurchasedItemProperty

import java.util.Comparator

class ItemOrderComparatorAlt: Comparator<PurchasedItemProperty> {
    override fun compare(p0: PurchasedItemProperty, p1: PurchasedItemProperty) = compareValues(p0, p1)
}
