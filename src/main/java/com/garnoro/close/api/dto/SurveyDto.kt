/*
 * Immutable data carrier for one survey: its ids, button and message texts, display flags, and its
 * questions nested as SurveyQuestionDto values that carry their own options.
 */
package com.garnoro.close.api.dto

data class SurveyDto(
        val id: Long,
        val showId: Long,
        val hasHeaderImage: Boolean,
        val name: String,
        val body: String,
        val sendButtonText: String,
        val cancelButtonText: String,
        val editButtonText: String,
        val recoverButtonText: String,
        val thankYouMessage: String,
        val showSubmitButton: Boolean,
        val canEdit: Boolean,
        val surveyQuestions: List<SurveyQuestionDto>
)
