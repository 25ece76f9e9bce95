/*
 * Carries one chat message as an immutable value: sender and recipient ids, time, content fields,
 * colors, sort orders and layout sizes. Nested enums list message kinds and origins.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class ChatMessageDto(
    val chatId: Long,
    val sticky: Boolean,
    val fromUserId: Long,
    val toUserId: Long,
    val messageTime: Date,
    val type: String,
    val body: String?,
    val buttonText: String?,
    val url: String?,
    val openUrlInApp: Boolean,
    val width: Int,
    val height: Int,
    val origin: ChatMessageOriginEnumDto,
    val uuid: String,
    val backgroundColor: String?,
    val textColor: String?,
    val infoSpaceSortOrder: Long?,
    val carousel: String?,
    val carouselSortOrder: Long?,
    val title: String?,
    val description: String?,
    val appCondition: String?,
    val images: List<PublicImageDto>
) {
    /**
     * Message kinds. The type field is a plain String, so this enum does not limit what it holds.
     */
    enum class ChatMessageTypeEnumDto {
        TEXT,
        IMAGE,
        VIDEO,
        WEB_PAGE,
        WEB_WIDGET,
        PURCHASED_ITEM_COLLECTION,
        SHOP_PRODUCT,
        SURVEY,
        COUNTDOWN_CLOCK,
        SCREEN_TAKEOVER,
        LINK,
        SOCIAL_MEDIA_BUTTONS,
        MOVEMENT_DEMONSTRATOR,
        LINKEDIN,
        HEADING_1,
        ACTION_TRIGGER,
    }

    /**
     * The origin field uses this enum, so it holds only one of these four values.
     */
    enum class ChatMessageOriginEnumDto {
        SHOW,
        CHAT,
        OTHER_USER,
        APP_USER,
    }
}
