/*
 * Expands one EventTypeTranslationDto into a list of EventTypeTranslation models, one for each
 * entry in its translations, and tags each with the DTO's shared type.
 */
package com.garnoro.close.api.converter

import app.model.EventTypeTranslation
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.EventTypeTranslationDto

object EventTypeTranslationConverter : DtoToModelConverter<List<EventTypeTranslation>, EventTypeTranslationDto>() {

    override fun convertDtoToModel(dto: EventTypeTranslationDto): List<EventTypeTranslation> {
        val newList = mutableListOf<EventTypeTranslation>()

        // Output order follows dto.translations, and an empty translations list gives an empty
        // result; for example, two entries give two models with the same eventType.
        dto.translations.forEach { translationDto ->
            newList.add(
                EventTypeTranslation(
                    eventType = dto.type,
                    label = translationDto.label,
                    translation = translationDto.translation
                )
            )
        }

        return newList

    }
}
