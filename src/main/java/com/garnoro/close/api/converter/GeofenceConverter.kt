package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.GeofenceDto
import model.Geofence
import triggers.GeofenceType

/**
 * One-way conversion from server DTO to model; geofences are never sent back through this object.
 */
object GeofenceConverter : DtoToModelConverter<Geofence, GeofenceDto>() {
    override fun convertDtoToModel(dto: GeofenceDto) = Geofence(
        dto.id,
        dto.chatId,
        dto.name,
        dto.city,
        dto.country,
        dto.latitude,
        dto.longitude,
        dto.radius,
        when (dto.type) {
            GeofenceDto.GeofenceTypeEnumDto.ENTER -> GeofenceType.ENTER
            GeofenceDto.GeofenceTypeEnumDto.EXIT -> GeofenceType.EXIT
        },
        dto.showPushNotification,
        dto.message,
        dto.startDateTime,
        dto.endDateTime
    )
}
