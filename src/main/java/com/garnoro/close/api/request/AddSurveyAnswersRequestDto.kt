/*
 * Holds the chat id and the list of survey answer DTOs sent for that chat.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.SurveyAnswerDto

data class AddSurveyAnswersRequestDto(
    val chatId: Long,
    val surveyAnswerDtos: List<SurveyAnswerDto>
)
