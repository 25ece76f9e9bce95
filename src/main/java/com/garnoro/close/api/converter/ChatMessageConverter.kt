/*
 * Turns a ChatMessageDto into the app's ChatMessage, in one direction only. Plain fields go
 * through the constructor, and the origin enum becomes an integer code. Sort order for sticky
 * messages, the display name and the image attachments are then set on the built object. A
 * separate helper maps the DTO's message type enum to ContentType one to one.
 */
package com.garnoro.close.api.converter

import app.model.ChatMessage
import app.model.PublicImage
import app.triggers.ContentType
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ChatMessageDto
import com.garnoro.close.api.dto.ChatMessageDto.ChatMessageOriginEnumDto
import com.garnoro.close.api.dto.ChatMessageDto.ChatMessageTypeEnumDto

object ChatMessageConverter : DtoToModelConverter<ChatMessage, ChatMessageDto>() {

    override fun convertDtoToModel(dto: ChatMessageDto): ChatMessage {
        // Origin codes are SHOW 1, CHAT 2, OTHER_USER 3 and APP_USER 4. This when has no else, so
        // a new enum constant fails compilation until it gets a code.
        val originAsInt = when (dto.origin) {
            ChatMessageOriginEnumDto.SHOW -> 1
            ChatMessageOriginEnumDto.CHAT -> 2
            ChatMessageOriginEnumDto.OTHER_USER -> 3
            ChatMessageOriginEnumDto.APP_USER -> 4
        }

        val chatMessage = ChatMessage(
            uuid = dto.uuid,
            chatId = dto.chatId,
            sticky = dto.sticky,
            fromUserId = dto.fromUserId,
            toUserId = dto.toUserId,
            messageTime = dto.messageTime,
            type = dto.type,
            body = dto.body,
            buttonText = dto.buttonText,
            url = dto.url,
            openUrlInApp = dto.openUrlInApp,
            width = dto.width,
            height = dto.height,
            origin = originAsInt,
            backgroundColor = dto.backgroundColor,
            textColor = dto.textColor,
            carousel = dto.carousel,
            carouselSortOrder = dto.carouselSortOrder,
            title = dto.title,
            description = dto.description
        )

        // Only sticky messages get a sort order, and a missing infoSpaceSortOrder becomes 0.
        // Non-sticky messages keep whatever value ChatMessage starts with.
        if (chatMessage.sticky) {
            chatMessage.sortOrder = dto.infoSpaceSortOrder ?: 0L
        }

        // displayName is filled from the DTO's appCondition field.
        chatMessage.displayName = dto.appCondition

        // Images are converted with the message uuid passed along, and the result is copied into a
        // mutable list of nullable PublicImage.
        chatMessage.attachments = PublicImageConverter.convertDtoToModel(dto.images, dto.uuid).toMutableList<PublicImage?>()
        return chatMessage
    }

    /**
     * This is an exhaustive when with no else, so adding a ChatMessageTypeEnumDto constant breaks
     * compilation until it is mapped here.
     */
    fun convertChatMessageTypeEnumDtoToModel(enumDto: ChatMessageTypeEnumDto) =
        when (enumDto) {
            ChatMessageTypeEnumDto.TEXT -> ContentType.TEXT
            ChatMessageTypeEnumDto.IMAGE -> ContentType.IMAGE
            ChatMessageTypeEnumDto.VIDEO -> ContentType.VIDEO
            ChatMessageTypeEnumDto.WEB_PAGE -> ContentType.WEB_PAGE
            ChatMessageTypeEnumDto.WEB_WIDGET -> ContentType.WEB_WIDGET
            ChatMessageTypeEnumDto.PURCHASED_ITEM_COLLECTION -> ContentType.PURCHASED_ITEM_COLLECTION
            ChatMessageTypeEnumDto.SHOP_PRODUCT -> ContentType.SHOP_PRODUCT
            ChatMessageTypeEnumDto.SURVEY -> ContentType.SURVEY
            ChatMessageTypeEnumDto.COUNTDOWN_CLOCK -> ContentType.COUNTDOWN_CLOCK
            ChatMessageTypeEnumDto.SCREEN_TAKEOVER -> ContentType.SCREEN_TAKEOVER
            ChatMessageTypeEnumDto.LINK -> ContentType.LINK
            ChatMessageTypeEnumDto.SOCIAL_MEDIA_BUTTONS -> ContentType.SOCIAL_MEDIA_BUTTONS
            ChatMessageTypeEnumDto.MOVEMENT_DEMONSTRATOR -> ContentType.MOVEMENT_DEMONSTRATOR
            ChatMessageTypeEnumDto.LINKEDIN -> ContentType.LINKEDIN
            ChatMessageTypeEnumDto.HEADING_1 -> ContentType.HEADING_1
            ChatMessageTypeEnumDto.ACTION_TRIGGER -> ContentType.ACTION_TRIGGER
        }
}
