/*
 * Converts purchased item property DTOs into PurchasedItemProperty models, and maps the property
 * group code and key code enum DTOs onto InfoType and FieldKey. Each property carries a group
 * code, sort order and name, plus a key code, sort order and name, alongside its value, and all of
 * these are copied unchanged. PurchasedItemConverter calls this object's collection overload for
 * an item's properties.
 */
package com.garnoro.close.api.converter

import app.model.PurchasedItemProperty
import app.triggers.FieldKey
import app.triggers.InfoType
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PropertyGroupCodeEnumDto
import com.garnoro.close.api.dto.PropertyKeyCodeEnumDto
import com.garnoro.close.api.dto.PurchasedItemPropertyDto

object PurchasedItemPropertyConverter :
    DtoToModelConverter<PurchasedItemProperty, PurchasedItemPropertyDto>() {
    /**
     * There are seven group codes, and each maps to the InfoType of the same name. Because this is
     * an exhaustive when, a new DTO constant without a branch stops compilation.
     */
    fun convertPropertyGroupCodeEnumDtoToModel(enumDto: PropertyGroupCodeEnumDto) = when (enumDto) {
        PropertyGroupCodeEnumDto.ADDITIONAL_PRODUCT_INFORMATION -> InfoType.ADDITIONAL_PRODUCT_INFORMATION
        PropertyGroupCodeEnumDto.ADDITIONAL_TICKET_INFORMATION -> InfoType.ADDITIONAL_TICKET_INFORMATION
        PropertyGroupCodeEnumDto.RESERVATION -> InfoType.RESERVATION
        PropertyGroupCodeEnumDto.PRODUCT_INFORMATION -> InfoType.PRODUCT_INFORMATION
        PropertyGroupCodeEnumDto.INFORMATION -> InfoType.INFORMATION
        PropertyGroupCodeEnumDto.VENUE -> InfoType.VENUE
        PropertyGroupCodeEnumDto.SEAT -> InfoType.SEAT
    }

    /**
     * All 27 key codes map to the FieldKey of the same name, with BLOK kept as spelled. ENTRANCE
     * and MAIN_ENTRANCE stay distinct keys, as do TIME_SLOT and TIME_SLOT_INFO. VENUE and
     * ADDITIONAL_TICKET_INFORMATION exist both as group codes and as key codes, and each maps into
     * its own enum.
     */
    fun convertPropertyKeyCodeEnumDtoToModel(enumDto: PropertyKeyCodeEnumDto) = when (enumDto) {
        PropertyKeyCodeEnumDto.QUANTITY -> FieldKey.QUANTITY
        PropertyKeyCodeEnumDto.CHAIR -> FieldKey.CHAIR
        PropertyKeyCodeEnumDto.SECTION -> FieldKey.SECTION
        PropertyKeyCodeEnumDto.TICKET -> FieldKey.TICKET
        PropertyKeyCodeEnumDto.PAYMENT -> FieldKey.PAYMENT
        PropertyKeyCodeEnumDto.ROW -> FieldKey.ROW
        PropertyKeyCodeEnumDto.DESCRIPTION -> FieldKey.DESCRIPTION
        PropertyKeyCodeEnumDto.NAME -> FieldKey.NAME
        PropertyKeyCodeEnumDto.ENTRANCE -> FieldKey.ENTRANCE
        PropertyKeyCodeEnumDto.COLOR -> FieldKey.COLOR
        PropertyKeyCodeEnumDto.ADDITIONAL_TICKET_INFORMATION -> FieldKey.ADDITIONAL_TICKET_INFORMATION
        PropertyKeyCodeEnumDto.SIZE -> FieldKey.SIZE
        PropertyKeyCodeEnumDto.BOOKER -> FieldKey.BOOKER
        PropertyKeyCodeEnumDto.VENUE -> FieldKey.VENUE
        PropertyKeyCodeEnumDto.DATE -> FieldKey.DATE
        PropertyKeyCodeEnumDto.MODEL -> FieldKey.MODEL
        PropertyKeyCodeEnumDto.TYPE -> FieldKey.TYPE
        PropertyKeyCodeEnumDto.NUMBER_OF_PERSONS -> FieldKey.NUMBER_OF_PERSONS
        PropertyKeyCodeEnumDto.TIME -> FieldKey.TIME
        PropertyKeyCodeEnumDto.PARKING_SPOTS -> FieldKey.PARKING_SPOTS
        PropertyKeyCodeEnumDto.PURCHASE_DATE -> FieldKey.PURCHASE_DATE
        PropertyKeyCodeEnumDto.TIME_SLOT -> FieldKey.TIME_SLOT
        PropertyKeyCodeEnumDto.TIME_SLOT_INFO -> FieldKey.TIME_SLOT_INFO
        PropertyKeyCodeEnumDto.EXPOSITION_NAME -> FieldKey.EXPOSITION_NAME
        PropertyKeyCodeEnumDto.BUBBLE -> FieldKey.BUBBLE
        PropertyKeyCodeEnumDto.BLOK -> FieldKey.BLOK
        PropertyKeyCodeEnumDto.MAIN_ENTRANCE -> FieldKey.MAIN_ENTRANCE
    }

    /**
     * All nine fields are copied straight across. purchasedItemUuid comes from the property DTO
     * itself, not from the item being converted in PurchasedItemConverter, so the two are never
     * compared.
     */
    override fun convertDtoToModel(dto: PurchasedItemPropertyDto): PurchasedItemProperty {
        return PurchasedItemProperty(
            uuid = dto.uuid,
            purchasedItemUuid = dto.purchasedItemUuid,
            groupCode = dto.groupCode,
            groupSortOrder = dto.groupSortOrder,
            groupName = dto.groupName,
            keyCode = dto.keyCode,
            keySortOrder = dto.keySortOrder,
            keyName = dto.keyName,
            value = dto.value
        )
    }
}
