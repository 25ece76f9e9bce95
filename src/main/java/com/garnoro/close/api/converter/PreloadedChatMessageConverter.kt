/*
 * Turns a PreloadedChatMessageDto into a PreloadedChatMessage. The DTO's origin and trigger type
 * enums are replaced by small integers, and the remaining fields are copied positionally into the
 * constructor. The carousel images are then converted through PublicImageConverter, keyed by the
 * message uuid. A separate helper maps the DTO message type enum onto ContentType name for name,
 * while convertDtoToModel passes dto.type through as it is.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PreloadedChatMessageDto
import com.garnoro.close.api.dto.PreloadedChatMessageDto.PreloadedChatMessageOriginEnumDto
import com.garnoro.close.api.dto.PreloadedChatMessageDto.PreloadedChatMessageTriggerTypeEnumDto
import com.garnoro.close.api.dto.PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto
import app.model.PreloadedChatMessage
import app.triggers.ContentType

object PreloadedChatMessageConverter : DtoToModelConverter<PreloadedChatMessage, PreloadedChatMessageDto>() {
    /**
     * Each DTO constant maps to the ContentType of the same name. Because the when is an
     * expression, a constant added to the DTO enum must be mapped here before the code compiles.
     */
    fun convertPreloadedChatMessageTypeEnumDtoToModel(enumDto:
                                                      PreloadedChatMessageTypeEnumDto):
            ContentType {
      return when(enumDto) {
          PreloadedChatMessageTypeEnumDto.TEXT -> ContentType.TEXT
          PreloadedChatMessageTypeEnumDto.IMAGE -> ContentType.IMAGE
          PreloadedChatMessageTypeEnumDto.VIDEO -> ContentType.VIDEO
          PreloadedChatMessageTypeEnumDto.WEB_PAGE -> ContentType.WEB_PAGE
          PreloadedChatMessageTypeEnumDto.WEB_WIDGET -> ContentType.WEB_WIDGET
          PreloadedChatMessageTypeEnumDto.PURCHASED_ITEM_COLLECTION -> ContentType
                  .PURCHASED_ITEM_COLLECTION
          PreloadedChatMessageTypeEnumDto.SURVEY -> ContentType.SURVEY
          PreloadedChatMessageTypeEnumDto.COUNTDOWN_CLOCK -> ContentType.COUNTDOWN_CLOCK
          PreloadedChatMessageTypeEnumDto.SCREEN_TAKEOVER -> ContentType.SCREEN_TAKEOVER
          PreloadedChatMessageTypeEnumDto.LINK -> ContentType.LINK
          PreloadedChatMessageTypeEnumDto.SOCIAL_MEDIA_BUTTONS -> ContentType.SOCIAL_MEDIA_BUTTONS
          PreloadedChatMessageTypeEnumDto.MOVEMENT_DEMONSTRATOR -> ContentType.MOVEMENT_DEMONSTRATOR
          PreloadedChatMessageTypeEnumDto.LINKEDIN -> ContentType.LINKEDIN
          PreloadedChatMessageTypeEnumDto.HEADING_1 -> ContentType.HEADING_1
          PreloadedChatMessageTypeEnumDto.ACTION_TRIGGER -> ContentType.ACTION_TRIGGER
          PreloadedChatMessageTypeEnumDto.SHOP_PRODUCT -> ContentType.SHOP_PRODUCT
      }
    }

    override fun convertDtoToModel(dto: PreloadedChatMessageDto): PreloadedChatMessage {
        // Origin and trigger type are stored in the model as numeric codes
        val origin = when(dto.origin) {
            // The numbers do not follow declaration order: SHOW is 1, CHAT 2, OTHER_USER 3 and
            // APP_USER 4. Code that reads origin from the model depends on these exact values.
            PreloadedChatMessageOriginEnumDto.APP_USER -> 4
            PreloadedChatMessageOriginEnumDto.CHAT -> 2
            PreloadedChatMessageOriginEnumDto.OTHER_USER -> 3
            PreloadedChatMessageOriginEnumDto.SHOW -> 1
        }
        val triggerType = when(dto.triggerType) {
            // GEOFENCE becomes 1 and DATETIME 2. Neither when has an else, so a new DTO constant
            // must be given a number here before the code compiles.
            PreloadedChatMessageTriggerTypeEnumDto.GEOFENCE -> 1
            PreloadedChatMessageTriggerTypeEnumDto.DATETIME -> 2
        }
        // The arguments are positional, so their order must match the PreloadedChatMessage
        // constructor. The derived origin and triggerType sit in their own slots among the copied
        // fields.
        return PreloadedChatMessage(
            dto.uuid,
            dto.chatId,
            dto.sticky,
            dto.fromUserId,
            dto.toUserId,
            dto.messageTime,
            dto.type,
            dto.body,
            dto.buttonText,
            dto.url,
            dto.openUrlInApp,
            dto.width,
            dto.height,
            origin,
            dto.backgroundColor,
            dto.textColor,
            dto.infoSpaceSortOrder,
            dto.showPushNotification,
            triggerType,
            dto.triggerStartDateTime,
            dto.triggerEndDateTime,
            dto.triggerGeofenceId,
            dto.carousel,
            dto.carouselSortOrder,
            dto.title,
            dto.description
        ).also {
            // Keyed by uuid, so only image types that require auth get a key, and other types are
            // logged and left out. A null images list yields an empty carouselImages.
            it.carouselImages = PublicImageConverter.convertDtoToModel(
                dto.images,
                dto.uuid
            )
        }
    }

}
