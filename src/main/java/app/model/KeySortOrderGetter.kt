/*
 * Selector returning a PurchasedItemProperty's keySortOrder; second criterion in its compareTo.
 */
package app.model

object KeySortOrderGetter : (PurchasedItemProperty) -> Int {

  override fun invoke(it: PurchasedItemProperty): Int {
    return it.keySortOrder
  }
}
