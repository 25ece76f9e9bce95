package app.sync

import failure.Failure
import app.model.full.SurveyFull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class SurveyAnswerSubmitTask(
    private val surveyService: SurveyService,
    private val surveyId: String,
    private val sessionId: Long,
    private val onResult: (Failure) -> Unit,
    private val onSuccess: () -> Unit
) {
    /**
     * Reports a not-found failure on Main when the survey id has no stored row.
     */
    suspend fun run() {
        val surveyFull: SurveyFull? = surveyService.getSurveyDao().findById(id = surveyId)

        if (surveyFull != null) {
            val answers = surveyService.getSurveyDao().createAnswers(
                sessionId,
                surveyFull.getSurvey().getQuestions()
            )

            // The API call is made from Main, and its callbacks are passed straight through.
            withContext(Dispatchers.Main) {
                surveyService.getSurveyApiFacade().addSurveyAnswers(
                    sessionId,
                    answers,
                    {
                        // On a successful submit, the survey is marked completed with status 4 and
                        // saved before onSuccess fires.
                        surveyFull.getSurvey().completedAt = Date()
                        surveyFull.getSurvey().setStatus(4)

                        surveyService.update(surveyFull)

                        onSuccess.invoke()
                    },
                    onResult
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                onResult.invoke(
                    Failure.getNotFoundFailure()
                )
            }
        }


    }

}
