/*
 * Selector returning a ShopProductProperty's keySortOrder as an Int sort key.
 */
package app.model

object ShopProductKeySortOrderGetter : (ShopProductProperty) -> Int {

  override fun invoke(it: ShopProductProperty): Int {
    return it.keySortOrder
  }
}
