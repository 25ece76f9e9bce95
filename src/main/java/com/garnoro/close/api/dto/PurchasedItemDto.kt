/*
 * Describes one purchased item: type and template codes, a sort order, optional scan and display
 * text, nullable money amounts, links with button texts, a receiver with its state, properties and
 * images.
 */
package com.garnoro.close.api.dto

data class PurchasedItemDto
(
    val uuid: String,
    val purchasedItemCollectionUuid: String,
    val typeCode: Long,
    val templateCode: Long,
    val sortOrder: Long,
    val scanCode: String?,
    val humanReadableCode: String?,
    val numberOfImages: Int,
    val numberOfTicketImages: Int,
    val name: String?,
    val description: String?,
    val currency: String?,
    val price: Int?,
    val tax: Int?,
    val priceInclTax: Int?,
    val infoUrl: String?,
    val infoButtonText: String?,
    val buyMoreUrl: String?,
    val buyMoreButtonText: String?,
    val receiver: String,
    val receiverState: String,
    val properties: List<PurchasedItemPropertyDto>,
    val images: List<PublicImageDto>  
) {
    // Names three receiver states, while receiverState above is held as a plain String; nothing
    // here converts between the two.
    enum class PurchasedItemReceiverStateEnumDto {
        INVITED,
        RECEIVED,
        OPEN
    }
}
