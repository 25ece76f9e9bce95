/*
 * One key-value property of a purchased item, placed by group and key codes, sort orders and
 * names.
 */
package com.garnoro.close.api.dto

data class PurchasedItemPropertyDto
(
    val uuid: String,
    val purchasedItemUuid: String,
    val groupCode: Int,
    val groupSortOrder: Int,
    val groupName: String,
    val keyCode: Int,
    val keySortOrder: Int,
    val keyName: String,
    val value: String
)
