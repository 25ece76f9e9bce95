/*
 * Holds a collection uuid together with its list of purchased item records.
 */
package com.garnoro.close.api.dto

data class PurchasedItemCollectionDto
(
    val uuid: String,
    val purchasedItems: List<PurchasedItemDto>    
)
