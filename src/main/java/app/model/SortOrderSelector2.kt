/*
 * Singleton function object that returns sortOrder, which is PurchasedItem's primary comparison
 * key.
 */
package app.model

object SortOrderSelector2: (PurchasedItem)-> Long {
    override fun invoke(item: PurchasedItem): Long {
        return item.sortOrder
    }
}
