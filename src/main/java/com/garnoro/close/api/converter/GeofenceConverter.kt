/*
 * Builds a GeofenceEntity from a GeofenceDto by copying fields positionally in constructor order.
 * The DTO's ENTER or EXIT type is mapped to the matching PassageDirection.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.GeofenceDto
import app.model.GeofenceEntity
import app.triggers.PassageDirection

object GeofenceConverter : DtoToModelConverter<GeofenceEntity, GeofenceDto>() {
    override fun convertDtoToModel(dto: GeofenceDto) = GeofenceEntity(
        dto.id,
        dto.chatId,
        dto.name,
        dto.city,
        dto.country,
        dto.latitude,
        dto.longitude,
        dto.radius,
        when (dto.type) {
            // This when is an expression with no else, so a new DTO type value needs a
            // PassageDirection here before the code compiles.
            GeofenceDto.GeofenceTypeEnumDto.ENTER -> PassageDirection.ENTER
            GeofenceDto.GeofenceTypeEnumDto.EXIT -> PassageDirection.EXIT
        },
        dto.showPushNotification,
        dto.message,
        dto.startDateTime,
        dto.endDateTime
    )
}
