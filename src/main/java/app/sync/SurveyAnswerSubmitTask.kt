/*
 * Submits the stored answers for one survey and session through the API facade. On success it sets
 * the survey's status, saves the survey and then calls onSuccess. A survey not found locally is
 * reported to onResult as a failure and never reaches the API.
 */
package app.sync

import failure.Failure
import failure.Other
import app.model.full.SurveyFull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurveyAnswerSubmitTask(
    private val surveyService: SurveyRepository,
    private val surveyId: String,
    private val sessionId: Long,
    private val onResult: (Failure) -> Unit,
    private val onSuccess: () -> Unit
) {
    suspend fun run() {
        val surveyFull: SurveyFull? = surveyService.surveyDao.findSurvey(surveyId)

        if (surveyFull != null) {
            val answers = surveyService.surveyDao.findItems(
                sessionId,
                surveyFull.survey.id
            )

            // The API call is started on the main dispatcher, and any failure from it goes
            // directly to onResult.
            withContext(Dispatchers.Main) {
                surveyService.surveyApiFacade.addSurveyAnswers(
                    sessionId,
                    answers,
                    {
                        surveyFull.survey.status = 4

                        surveyService.update(surveyFull)

                        onSuccess.invoke()
                    },
                    onResult
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                onResult.invoke(
                    Other(4)
                )
            }
        }


    }

}
