package com.garnoro.close.api.converter

import app.model.Survey
import app.model.full.SurveyFull
import com.garnoro.close.api.dto.SurveyDto

/**
 * Not a DtoToModelConverter, because conversion needs the chat message uuid as well as the DTO.
 */
object SurveyConverter {
    fun convertDtoToModelWithExistingProperties(dto: SurveyDto, chatMessageUuid: String): SurveyFull {
        val iSurvey = SurveyFull()

        // The local id is the chat message uuid, which keys one survey per message. The server id
        // is kept in remoteId.
        val theSurvey = Survey(
            id = chatMessageUuid,
            remoteId = dto.id,

            showId = dto.showId,
            hasHeaderImage = dto.hasHeaderImage,

            name = dto.name,
            body = dto.body,

            sendButtonText = dto.sendButtonText,
            cancelButtonText = dto.cancelButtonText,
            editButtonText = dto.editButtonText,
            recoverButtonText = dto.recoverButtonText,
            thankYouMessage = dto.thankYouMessage,

            showSubmitButton = dto.showSubmitButton,
            canEdit = dto.canEdit
        )
        iSurvey.survey = theSurvey

        // Questions go on the Full wrapper, and each question brings its own options.
        val theQuestions = SurveyQuestionConverter.convertDtoToModel(dto.surveyQuestions)
        iSurvey.questions = theQuestions

        return iSurvey
    }
}
