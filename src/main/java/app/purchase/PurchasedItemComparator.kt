/*
 * Sorts contents by comparing their wrapped purchased items with compareValues, so those items'
 * own ordering decides, nulls first.
 */
package app.purchase

import app.chat.ui.PurchasedItemContent

class PurchasedItemComparator<T>  : Comparator<Any>
{
    override fun compare(left: Any, right: Any): Int {
        val purchase0 = (left as PurchasedItemContent).purchasedItemFull.purchasedItem
        val purchase1 = (right as PurchasedItemContent).purchasedItemFull.purchasedItem
        return compareValues(purchase0, purchase1)
    }
}
