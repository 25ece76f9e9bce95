/*
 * Builds a SurveyFull for a survey attached to a chat message. The caller supplies the message
 * uuid and the core Survey is built from the DTO. Its questions are then converted by
 * SurveyQuestionConverter and stored on the wrapper. Unlike its neighbours, this object has a
 * single entry point that takes the message uuid alongside the DTO.
 */
package com.garnoro.close.api.converter

import app.model.Survey
import app.model.full.SurveyFull
import com.garnoro.close.api.dto.SurveyDto

object SurveyConverter {
    fun convertDtoToModelWithExistingProperties(dto: SurveyDto, chatMessageUuid: String): SurveyFull {
        val iSurvey = SurveyFull()

        // The chat message uuid keys one survey per message; id is the server's id.
        val theSurvey = Survey(
            chatMessageUuid = chatMessageUuid,
            id = dto.id,

            showId = dto.showId,
            published = dto.hasHeaderImage,

            name = dto.name,
            body = dto.body,

            sendButtonText = dto.sendButtonText,
            cancelButtonText = dto.cancelButtonText,
            editButtonText = dto.editButtonText,
            recoverButtonText = dto.recoverButtonText,
            thankYouMessage = dto.thankYouMessage,

            editable = dto.showSubmitButton,
            recoverable = dto.canEdit
        )
        iSurvey.survey = theSurvey

        // The questions are converted as one collection, and each question brings its own options
        // through SurveyQuestionConverter.
        val theQuestions = SurveyQuestionConverter.convertDtoToModel(dto.surveyQuestions)
        iSurvey.questions = theQuestions

        return iSurvey
    }
}
