/*
 * Holds one preloaded chat message as immutable data: sender and recipient ids, time, display
 * content such as text, link, size and colours, trigger settings, carousel placement and attached
 * images. As a data class it gives value equality, copy and toString over all fields. The nested
 * enums list the allowed origin and trigger kinds, while type stays a plain string.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class PreloadedChatMessageDto(
    val uuid: String,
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
    val origin: PreloadedChatMessageOriginEnumDto,
    val backgroundColor: String?,
    val textColor: String?,
    val infoSpaceSortOrder: Long?,
    val showPushNotification: Boolean,
    val triggerType: PreloadedChatMessageTriggerTypeEnumDto,
    val triggerStartDateTime: Date?,
    val triggerEndDateTime: Date?,
    val triggerGeofenceId: Long?,
    val carousel: String?,
    val carouselSortOrder: Long?,
    val title: String?,
    val description: String?,
    val images: List<PublicImageDto>
) {

    enum class PreloadedChatMessageTypeEnumDto {
        TEXT,
        IMAGE,
        VIDEO,
        WEB_PAGE,
        PURCHASED_ITEM_COLLECTION,
        SHOP_PRODUCT,
        WEB_WIDGET,
        SURVEY,
        COUNTDOWN_CLOCK,
        SCREEN_TAKEOVER,
        LINK,
        SOCIAL_MEDIA_BUTTONS,
        MOVEMENT_DEMONSTRATOR,
        LINKEDIN,
        HEADING_1,
        ACTION_TRIGGER
    }

    enum class PreloadedChatMessageOriginEnumDto {
        SHOW,
        CHAT,
        OTHER_USER,
        APP_USER
    }

    /**
     * The triggerType field picks one of these kinds. Nothing in this class ties it to which of
     * the trigger date or geofence fields are filled.
     */
    enum class PreloadedChatMessageTriggerTypeEnumDto {
        GEOFENCE,
        DATETIME
    }
}
