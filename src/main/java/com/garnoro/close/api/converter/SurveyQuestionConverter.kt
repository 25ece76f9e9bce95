/*
 * Converts survey question DTOs into SurveyQuestionFull wrappers. Each wrapper holds the core
 * SurveyQuestion and, when any exist, its options converted by SurveyQuestionOptionConverter. The
 * object also maps the four question type DTOs onto InputWidget.
 */
package com.garnoro.close.api.converter

import app.model.SurveyQuestion
import app.model.full.SurveyQuestionFull
import app.triggers.InputWidget
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.SurveyQuestionDto

object SurveyQuestionConverter : DtoToModelConverter<SurveyQuestionFull, SurveyQuestionDto>() {
    /**
     * The four types map to the InputWidget values of the same name. Because this is an exhaustive
     * when, a new DTO type will not compile without a branch.
     */
    fun convertSurveyQuestionQuestionTypeEnumDtoToModel(enumDto: SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto) =
        when (enumDto) {
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.TEXT -> InputWidget.TEXT
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.SLIDER -> InputWidget.SLIDER
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.BUTTONS -> InputWidget.BUTTONS
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.DETAIL_VIEW_SELECTOR -> InputWidget.DETAIL_VIEW_SELECTOR
        }

        /**
         * minimumValue, maximumValue and maximumLength are copied as given, with no check against
         * valueInt or valueString.
         */
        override fun convertDtoToModel(dto: SurveyQuestionDto): SurveyQuestionFull {
        val theSurveyQuestion = SurveyQuestionFull()

        theSurveyQuestion.surveyQuestion = SurveyQuestion(
            id = dto.id,
            surveyId = dto.surveyId,

            name = dto.name,
            description = dto.description,

            questionType = dto.questionType,
            minimumValue = dto.minimumValue,
            maximumValue = dto.maximumValue,
            maximumLength = dto.maximumLength,

            valueInt = dto.valueInt,
            valueString = dto.valueString
        )

        // When optionDtos is empty, options is never assigned and keeps whatever
        // SurveyQuestionFull() starts with. For example, a TEXT question with no options keeps
        // that default.
        if (dto.optionDtos.isNotEmpty()) {
            val theSurveyQuestionOptions = SurveyQuestionOptionConverter.convertDtoToModel(dto.optionDtos)
            theSurveyQuestion.options = theSurveyQuestionOptions
        }

        return theSurveyQuestion
    }
}
