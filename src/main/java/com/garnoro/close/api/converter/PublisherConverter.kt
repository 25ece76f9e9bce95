/*
 * Copies id, uuid, name and privacy URL between Publisher and PublisherDto in both directions, in
 * the same positional order on each side.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.PublisherDto
import app.model.Publisher

object PublisherConverter : GenericConverter<Publisher, PublisherDto>() {

    override fun convertDtoToModel(dto: PublisherDto) = Publisher(
        dto.id,
        dto.uuid,
        dto.name,
        dto.privacyUrl
    )

    override fun convertModelToDto(model: Publisher) = PublisherDto(
        model.id,
        model.uuid,
        model.name,
        model.privacyUrl
    )

}
