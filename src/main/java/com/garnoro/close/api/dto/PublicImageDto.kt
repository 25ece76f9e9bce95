/*
 * Describes one public image by kind, URL, width, height and format. Type is a plain string, while
 * the nested enum lists the known kinds.
 */
package com.garnoro.close.api.dto

data class PublicImageDto(
    val type: String,
    val url: String,
    val width: Long,
    val height: Long,
    val format: String
) {
    enum class PublicImageTypeEnumDto {
        SHOW_BACKGROUND,
        SHOW_COVER,
        CHAT_MESSAGE,
        PRELOADED_CHAT_MESSAGE,
        PHOTO_FILTER,
        PURCHASED_ITEM_ARTWORK,
        TICKET_ARTWORK
    }
}
