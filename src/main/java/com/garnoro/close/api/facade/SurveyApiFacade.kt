package com.garnoro.close.api.facade

import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.SurveyAnswerConverter
import com.garnoro.close.api.converter.SurveyConverter
import com.garnoro.close.api.request.AddSurveyAnswersRequestDto
import com.garnoro.close.api.request.GetSurveyRequestDto
import app.model.full.SurveyFull
import failure.Other
import javax.inject.Inject
import app.model.SurveyAnswer

/**
 * A callback for when a successful response has been received from the server.
 */
typealias AddSurveyAnswersSuccessCallback = () -> Unit

/**
 * A callback for when a successful response has been received from the server.
 */
typealias GetSurveySuccessCallback = (survey: SurveyFull) -> Unit

/**
 * Facade over the survey endpoints: submitting answers and loading a survey for a chat message.
 */
class SurveyApiFacade : BaseApiFacade() {

    init {
        // Injection runs in the initializer, so closerApiClient is set before either request
        // method runs.
        CloseApplication.graph.inject(this)
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Saves the [surveyAnswers] to a given survey.
     *
     * @param surveyId The given id of the survey.
     * @param surveyAnswers The list of [SurveyAnswer] to save to the given survey.
     * @param successCallback The [AddSurveyAnswersSuccessCallback] callback.
     * @param failureCallback The [FailureCallback] callback.
     */
    fun addSurveyAnswers(surveyId: SurveyId,
                         surveyAnswers: List<SurveyAnswer>,
                         successCallback: AddSurveyAnswersSuccessCallback,
                         failureCallback: FailureCallback) {

        /**
         * Perform the api request.
         */
        val dtoSurveyAnswers = SurveyAnswerConverter.convertModelToDto(surveyAnswers)
        // surveyId is sent as is, while the answers are converted to dtos first; an empty answer
        // list still produces a request.
        val addSurveyAnswersRequestDto = AddSurveyAnswersRequestDto(chatId = surveyId, surveyAnswerDtos = dtoSurveyAnswers)
        // The response body is ignored; any response the client hands to this lambda counts as
        // success.
        closerApiClient.addSurveyAnswers(
            dto = addSurveyAnswersRequestDto,
            { _ ->

                /**
                 * Let the caller know that it has completed successfully.
                 */
                successCallback()
            },
            failureCallback = baseFailureCallback(failureCallback)
        )
    }

    /**
     * Obtains a Survey for a given chat message.
     *
     * @param chatMessageUuid The uuid of the chat message the survey is requested for.
     * @param successCallback The [GetSurveySuccessCallback] callback.
     * @param failureCallback The [FailureCallback] callback.
     */
    fun getSurvey(chatMessageUuid: ChatMessageIdOrShopProductId,
                  successCallback: GetSurveySuccessCallback,
                  failureCallback: FailureCallback) {

        /**
         * Perform the api request.
         */
        val getSurveyRequestDto = GetSurveyRequestDto(chatMessageUuid = chatMessageUuid)
        // The converter also receives chatMessageUuid, so the resulting survey is tied to the
        // message it was requested for.
        closerApiClient.getSurvey(
            dto = getSurveyRequestDto,
            { responseDto ->
                if (responseDto.surveyDto != null) {

                    /**
                     * Convert the call result from a dto representation to a model domain representation.
                     */
                    val survey = SurveyConverter.convertDtoToModelWithExistingProperties(responseDto.surveyDto, chatMessageUuid = chatMessageUuid)

                    /**
                     * Let the caller know that it has completed successfully.
                     */
                    successCallback(survey)

                } else {
                    /**
                     * Call the failure callback with GENERIC_ERROR.
                     */
                    logCrash("Success getSurvey with empty surveyDto")
                    // A success response without surveyDto goes straight to the caller's
                    // failureCallback, bypassing baseFailureCallback.
                    failureCallback(Other(8))
                }
            },
            failureCallback = baseFailureCallback(failureCallback)
        )
    }

    companion object {
        /**
         * TAG is not read anywhere in this class.
         */
        private const val TAG = "SurveyApiFacade"
    }
}
