package com.garnoro.close.api.dto

/**
 * The template of a purchased item, as the server names it.
 */
enum class PurchasedItemTemplateEnumDto {
    GENERIC_PRODUCT,
    GENERIC_TICKET,
    TICKET_MAMMA_MIA,
    TICKET_THE_JANE,
    TICKET_ARTIS_PARK,
    TICKET_ARTIS_MICROPIA,
    TICKET_ARTIS_PARK_MICROPIA,
    TICKET_NATURALIS,
}
