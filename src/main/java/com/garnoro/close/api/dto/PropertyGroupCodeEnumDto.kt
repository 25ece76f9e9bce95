package com.garnoro.close.api.dto

/**
 * The group of a purchased item's property, as the server names it.
 */
enum class PropertyGroupCodeEnumDto {
    ADDITIONAL_PRODUCT_INFORMATION,
    ADDITIONAL_TICKET_INFORMATION,
    RESERVATION,
    PRODUCT_INFORMATION,
    INFORMATION,
    VENUE,
    SEAT,
}
