/*
 * Records one survey answer from a chat, with nullable integer and string values.
 */
package com.garnoro.close.api.dto

data class SurveyAnswerDto(
    val id: Long,
    val surveyQuestionId: Long,
    val chatId: Long,
    val valueInt: Int?,
    val valueString: String?
)
