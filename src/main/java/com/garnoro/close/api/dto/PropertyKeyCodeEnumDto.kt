package com.garnoro.close.api.dto

/**
 * The key of a purchased item's property, as the server names it.
 */
enum class PropertyKeyCodeEnumDto {
    QUANTITY,
    CHAIR,
    SECTION,
    TICKET,
    PAYMENT,
    ROW,
    DESCRIPTION,
    NAME,
    ENTRANCE,
    COLOR,
    ADDITIONAL_TICKET_INFORMATION,
    SIZE,
    BOOKER,
    VENUE,
    DATE,
    MODEL,
    TYPE,
    NUMBER_OF_PERSONS,
    TIME,
    PARKING_SPOTS,
    PURCHASE_DATE,
    TIME_SLOT,
    TIME_SLOT_INFO,
    EXPOSITION_NAME,
    BUBBLE,
    BLOK,
    MAIN_ENTRANCE,
}
