/*
 * Connects surveys in a local DAO with a remote API facade. Reads come from the DAO as LiveData,
 * fetched surveys are written back in the background, and queued answers are submitted through
 * SurveyAnswerSubmitTask with the queue's handlers.
 */
package app.sync

import androidx.lifecycle.LiveData
import app.dao.SurveyDao2
import app.model.full.SurveyFull
import com.garnoro.close.api.facade.SurveyApiFacade
import failure.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SurveyRepository(
    val surveyDao: SurveyDao2,
    val surveyApiFacade: SurveyApiFacade
) {
    /** The stored surveys of these chat messages, again on every change. */
    fun getSurveys(chatMessageUuids: List<String>): LiveData<List<SurveyFull>> =
        surveyDao.observeByIds(chatMessageUuids)

    fun sendSurveyAnswers(
        chatId: Long,
        chatMessageUuid: String,
        cancel: () -> Unit,
        failure: (Failure) -> Unit
    ) {
        // Submission runs in a Default coroutine. SurveyAnswerSubmitTask receives the queue's
        // cancel and failure handlers, and the queue loop continues only when one of them leads to
        // a semaphore release.
        GlobalScope.launch(Dispatchers.Default) {
            SurveyAnswerSubmitTask(this@SurveyRepository, chatMessageUuid,
                chatId, failure, cancel
            ).run()
        }
    }

    fun fetchSurvey(
        chatMessageUuid: String,
        onSuccess: (SurveyFull) -> Unit,
        failureCallback: (Failure) -> Unit
    ) {
        surveyApiFacade.getSurvey(chatMessageUuid, { surveyComplete ->
            GlobalScope.launch(Dispatchers.Default) {
                SurveyUpsertJob(surveyComplete, this@SurveyRepository).run()
            }
            // onSuccess is called right after the upsert is launched, not after it finishes, so
            // getSurveys observers may see the fetched survey later.
            onSuccess(surveyComplete)
        }, failureCallback)
    }

    /** Removes the survey of a deleted chat message. */
    fun deleteChatMessage(chatMessageUuid: String) {
        // This runs on the caller's thread, and nothing happens when no survey is stored for the
        // uuid.
        surveyDao.findSurvey(chatMessageUuid)?.let { surveyDao.deleteSurvey(it.survey) }
    }

    fun update(surveyFull: SurveyFull) {
        GlobalScope.launch(Dispatchers.Default) {
            surveyDao.syncSurveyFull(surveyFull)
        }
    }
}
