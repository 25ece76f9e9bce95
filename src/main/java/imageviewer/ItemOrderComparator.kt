package imageviewer

import app.model.PurchasedItemProperty
import converter.DateConverter

import java.util.Comparator

/**
 * Default-template property order, delegated to DateConverter.compareProperties.
 */
class ItemOrderComparator: Comparator<PurchasedItemProperty> {
    override fun compare(p0: PurchasedItemProperty, p1: PurchasedItemProperty) = DateConverter.compareProperties(p0, p1)
}
