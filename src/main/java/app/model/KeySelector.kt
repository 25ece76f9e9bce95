/*
 * A function object that returns a PurchasedItemProperty's groupSortOrder, for use as a sort or
 * grouping key.
 */
package app.model

object KeySelector: (PurchasedItemProperty) -> Comparable<*>? {
   override operator fun invoke(p1: PurchasedItemProperty): Comparable<*>? = p1.groupSortOrder
}
