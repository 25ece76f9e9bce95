/*
 * Builds a PhotoFilter from its DTO by copying the plain fields, then attaches the converted
 * images.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PhotoFilterDto
import app.model.PhotoFilter

object PhotoFilterConverter : DtoToModelConverter<PhotoFilter, PhotoFilterDto>() {
    override fun convertDtoToModel(dto: PhotoFilterDto) = PhotoFilter(
        dto.id,
        dto.showId,
        dto.name,
        dto.chatId,
        dto.active,
        dto.startDateTime,
        dto.endDateTime
    ).also {
        // The images are keyed by the filter's numeric id, so only image types that do not require
        // auth get a key. Other types are logged and left out of the list.
        it.images = PublicImageConverter.convertDtoToModel(
            dto.images,
            dto.id
        )
    }
}
