/*
 * One survey question with ids, texts, numeric limits, nullable values and its option objects.
 */
package com.garnoro.close.api.dto

data class SurveyQuestionDto(
        val id: Long,
        val surveyId: Long,
        val name: String,
        val description: String,
        val questionType: String,
        val minimumValue: Int,
        val maximumValue: Int,
        val maximumLength: Int,
        val options: String?,
        val valueInt: Int?,
        val valueString: String?,
        val optionDtos: List<SurveyQuestionOptionDto>
) {
    /**
     * questionType is a plain String, and nothing here binds it to these four constants.
     */
    enum class SurveyQuestionQuestionTypeEnumDto{
        TEXT,SLIDER,BUTTONS,DETAIL_VIEW_SELECTOR
    }
}
