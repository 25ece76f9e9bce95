/*
 * Immutable property entry linked to its product by UUID, carrying group and key codes, names and
 * sort orders.
 */
package com.garnoro.close.api.dto

data class ShopProductPropertyDto (
    val uuid: String,
    val shopProductUuid: String,
    val groupCode: Int,
    val groupSortOrder: Int,
    val groupName: String,
    val keyCode: Int,
    val keySortOrder: Int,
    val keyName: String,
    val value: String
)
