/*
 * Selector returning a ShopProductProperty's groupSortOrder as an Int sort key.
 */
package app.model

object ShopProductGroupSortOrderGetter : (ShopProductProperty) -> Int {

  override fun invoke(it: ShopProductProperty): Int {
    return it.groupSortOrder
  }
}
