/*
 * One key/value property of a purchased item, with group and key codes and sort orders. Natural
 * order compares by KeySelector, then keySortOrder, then uuid, each tie passing to the next.
 */
package app.model

import app.triggers.FieldKey

data class PurchasedItemProperty(@JvmField val uuid: String, @JvmField val purchasedItemUuid: String, @JvmField val groupCode: Int,
                                 @JvmField val groupSortOrder: Int, @JvmField val groupName: String, @JvmField val keyCode: Int,
                                 @JvmField val keySortOrder: Int, @JvmField val keyName: String, @JvmField val value: String) : Comparable<PurchasedItemProperty> {

  override fun compareTo(other: PurchasedItemProperty): Int {
    return compareValuesBy(this, other, KeySelector, KeySortOrderGetter, UuidGetter)
  }

  /**
   * Linear scan over FieldKey values matching code against keyCode widened to Long; the first
   * match wins, and no match yields UNSUPPORTED.
   */
  fun resolveType(): FieldKey {

    for (key in FieldKey.values()) {
      if (key.code == this.keyCode.toLong()) {
        return key
      }
    }

    return FieldKey.UNSUPPORTED
  }

}
