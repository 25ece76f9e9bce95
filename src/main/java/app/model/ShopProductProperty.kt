/*
 * Holds one key and value property of a shop product, grouped by a group code and placed by sort
 * orders. Its natural order keeps each group's properties together. Equality and hashing use all
 * nine fields.
 */
package app.model


class ShopProductProperty(@JvmField val uuid: String,
                          @JvmField
                          val shopProductUuid: String,
                          @JvmField
                          val groupCode: Int,
                          @JvmField
                          val groupSortOrder: Int,
                          @JvmField
                          val groupName: String,
                          @JvmField
                          val keyCode: Int,
                          @JvmField
                          val keySortOrder: Int,
                          @JvmField
                          val keyName: String,
                          @JvmField
                          val value: String) : Comparable<ShopProductProperty> {

    /**
     * Orders by groupSortOrder, then groupCode, then keySortOrder, then keyCode, with uuid as the
     * final tie-break, so properties of one group stay together in key order.
     */
    override fun compareTo(other: ShopProductProperty): Int {
        // For example, a property with groupSortOrder 1 sorts before one with groupSortOrder 2
        // regardless of its key values. groupCode decides only between groups with equal sort
        // order. uuid decides last, so two different properties compare 0 only when they share
        // every compared value and the uuid.
        return compareValuesBy(this, other, ShopProductProperty::groupSortOrder, ShopProductProperty::groupCode,
                ShopProductProperty::keySortOrder, ShopProductProperty::keyCode,
                { o -> o.uuid })
    }

    /**
     * The int fields are added raw into the 31-multiplier fold, and the string fields add their
     * own hash. Every field equals checks is included, so equal properties always hash alike.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + shopProductUuid.hashCode()
        result = 31 * result + groupCode
        result = 31 * result + groupSortOrder
        result = 31 * result + groupName.hashCode()
        result = 31 * result + keyCode
        result = 31 * result + keySortOrder
        result = 31 * result + keyName.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopProductProperty(uuid=$uuid, shopProductUuid=$shopProductUuid, " +
                "groupCode=$groupCode, groupSortOrder=$groupSortOrder, groupName=$groupName, keyCode=$keyCode, " +
                "keySortOrder=$keySortOrder, keyName=$keyName, value=$value)"
    }

    /**
     * Compares all nine fields. Because every field is a val, equality and hash stay fixed for the
     * object's lifetime.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShopProductProperty &&
                (uuid == other.uuid &&
                        shopProductUuid == other.shopProductUuid &&
                        groupCode == other.groupCode &&
                        groupSortOrder == other.groupSortOrder &&
                        groupName == other.groupName &&
                        keyCode == other.keyCode &&
                        keySortOrder == other.keySortOrder &&
                        keyName == other.keyName &&
                        value == other.value)
    }
}
