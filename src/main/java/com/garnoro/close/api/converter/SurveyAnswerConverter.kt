/*
 * Converts survey answers in both directions between SurveyAnswerDto and SurveyAnswer, copying the
 * id, question id, chat id and the int and string values.
 */
package com.garnoro.close.api.converter

import app.model.SurveyAnswer
import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.SurveyAnswerDto

object SurveyAnswerConverter : GenericConverter<SurveyAnswer, SurveyAnswerDto>() {
    override fun convertDtoToModel(dto: SurveyAnswerDto): SurveyAnswer =
        SurveyAnswer(
            id = dto.id,
            surveyQuestionId = dto.surveyQuestionId,
            chatId = dto.chatId,

            valueInt = dto.valueInt,
            valueString = dto.valueString
        )

    /**
     * The arguments are positional, so this relies on SurveyAnswerDto's constructor keeping the
     * order id, surveyQuestionId, chatId, valueInt, valueString.
     */
    override fun convertModelToDto(model: SurveyAnswer): SurveyAnswerDto =
        SurveyAnswerDto(model.id, model.surveyQuestionId, model.chatId, model.valueInt, model.valueString)
}
