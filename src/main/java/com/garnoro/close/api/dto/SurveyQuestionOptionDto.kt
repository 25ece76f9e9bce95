/*
 * One option of a survey question, keyed by uuid and linked through surveyQuestionId.
 */
package com.garnoro.close.api.dto

data class SurveyQuestionOptionDto(
        val uuid: String,
        val surveyQuestionId: Long,
        val value: String,
        val name: String,
        val sortOrder: Int
)
