/*
 * Turns a purchased item DTO from the API into a PurchasedItemFull model, and maps the receiver
 * state, template and type enum DTOs onto the app's InvitationStatus, ProductKind and
 * ProductCategory enums. The main conversion builds the core PurchasedItem field by field. It then
 * fills the wrapper's properties through PurchasedItemPropertyConverter and attaches images
 * through PublicImageConverter. The object holds no state of its own, so its methods can be called
 * in any order.
 */
package com.garnoro.close.api.converter

import app.model.PurchasedItem
import app.model.full.PurchasedItemFull
import app.triggers.InvitationStatus
import app.triggers.ProductCategory
import app.triggers.ProductKind
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PurchasedItemDto
import com.garnoro.close.api.dto.PurchasedItemTemplateEnumDto
import com.garnoro.close.api.dto.PurchasedItemTypeEnumDto

object PurchasedItemConverter : DtoToModelConverter<PurchasedItemFull, PurchasedItemDto>() {
    /**
     * Each enum mapper is a when expression that covers every constant. Kotlin therefore refuses
     * to compile it if a constant is added to the DTO enum without a branch here. For example,
     * INVITED maps to InvitationStatus.INVITED.
     */
    fun convertPurchasedItemReceiverStateEnumDtoToModel(enumDto: PurchasedItemDto.PurchasedItemReceiverStateEnumDto) =
        when (enumDto) {
            PurchasedItemDto.PurchasedItemReceiverStateEnumDto.OPEN -> InvitationStatus.OPEN
            PurchasedItemDto.PurchasedItemReceiverStateEnumDto.INVITED -> InvitationStatus.INVITED
            PurchasedItemDto.PurchasedItemReceiverStateEnumDto.RECEIVED -> InvitationStatus.RECEIVED
        }

    /**
     * Maps one-to-one by name, so TICKET_ARTIS_PARK_MICROPIA keeps its own ProductKind and is not
     * treated as a park ticket plus a micropia ticket.
     */
    fun convertPurchasedItemTemplateEnumDtoToModel(enumDto: PurchasedItemTemplateEnumDto) = when (enumDto) {
        PurchasedItemTemplateEnumDto.GENERIC_PRODUCT -> ProductKind.GENERIC_PRODUCT
        PurchasedItemTemplateEnumDto.GENERIC_TICKET -> ProductKind.GENERIC_TICKET
        PurchasedItemTemplateEnumDto.TICKET_MAMMA_MIA -> ProductKind.TICKET_MAMMA_MIA
        PurchasedItemTemplateEnumDto.TICKET_THE_JANE -> ProductKind.TICKET_THE_JANE
        PurchasedItemTemplateEnumDto.TICKET_ARTIS_PARK -> ProductKind.TICKET_ARTIS_PARK
        PurchasedItemTemplateEnumDto.TICKET_ARTIS_MICROPIA -> ProductKind.TICKET_ARTIS_MICROPIA
        PurchasedItemTemplateEnumDto.TICKET_ARTIS_PARK_MICROPIA -> ProductKind.TICKET_ARTIS_PARK_MICROPIA
        PurchasedItemTemplateEnumDto.TICKET_NATURALIS -> ProductKind.TICKET_NATURALIS
    }

    /**
     * Only two categories exist, PRODUCT and TICKET, and each maps to the ProductCategory of the
     * same name.
     */
    fun convertPurchasedItemTypeEnumDtoToModel(enumDto: PurchasedItemTypeEnumDto) = when (enumDto) {
        PurchasedItemTypeEnumDto.PRODUCT -> ProductCategory.PRODUCT
        PurchasedItemTypeEnumDto.TICKET -> ProductCategory.TICKET
    }

    override fun convertDtoToModel(dto: PurchasedItemDto): PurchasedItemFull {
        val iPurchasedItem = PurchasedItemFull()
        // Images are later set on this PurchasedItem, not on the wrapper, so this assignment has
        // to come before that step.
        iPurchasedItem.purchasedItem = PurchasedItem(
            uuid = dto.uuid,
            purchasedItemCollectionUuid = dto.purchasedItemCollectionUuid,
            typeCode = dto.typeCode,
            templateCode = dto.templateCode,
            sortOrder = dto.sortOrder,
            scanCode = dto.scanCode,
            humanReadableCode = dto.humanReadableCode,
            numberOfImages = dto.numberOfImages,
            numberOfTicketImages = dto.numberOfTicketImages,
            name = dto.name,
            description = dto.description,
            currency = dto.currency,
            price = dto.price,
            tax = dto.tax,
            priceInclTax = dto.priceInclTax,
            infoUrl = dto.infoUrl,
            infoButtonText = dto.infoButtonText,
            buyMoreUrl = dto.buyMoreUrl,
            buyMoreButtonText = dto.buyMoreButtonText,
            receiver = dto.receiver,
            receiverState = dto.receiverState
        )

        // Properties are stored on the wrapper rather than on PurchasedItem. The whole properties
        // collection is handed over in one call, through an overload that takes dtoObjects.
        val theProperties = PurchasedItemPropertyConverter.convertDtoToModel(dtoObjects = dto.properties)
        iPurchasedItem.properties = theProperties

        // The image DTOs are passed together with the item's own uuid.
        val theImages = PublicImageConverter.convertDtoToModel(
            dtos = dto.images,
            uuid = dto.uuid
        )
        iPurchasedItem.purchasedItem.images = theImages

        return iPurchasedItem
    }
}
