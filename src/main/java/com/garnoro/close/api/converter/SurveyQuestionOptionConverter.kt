/*
 * Copies a survey question option DTO into a SurveyQuestionOption, keeping its uuid, question id,
 * value, name and sort order. SurveyQuestionConverter calls it only for questions that have at
 * least one option.
 */
package com.garnoro.close.api.converter

import app.model.SurveyQuestionOption
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.SurveyQuestionOptionDto

object SurveyQuestionOptionConverter : DtoToModelConverter<SurveyQuestionOption, SurveyQuestionOptionDto>() {
    override fun convertDtoToModel(dto: SurveyQuestionOptionDto): SurveyQuestionOption =
        SurveyQuestionOption(
            uuid = dto.uuid,
            surveyQuestionId = dto.surveyQuestionId,

            value = dto.value,
            name = dto.name,
            sortOrder = dto.sortOrder
        )
}
