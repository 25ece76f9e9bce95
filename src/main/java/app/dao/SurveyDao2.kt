/*
 * Room access to surveys: a Survey with its SurveyQuestion rows, each question's
 * SurveyQuestionOption rows, and the SurveyAnswer rows given in chats. insertSurveyFull writes a
 * survey tree, and syncSurveyFull reconciles the stored questions and options with a given tree,
 * matching questions by id and options by uuid. Each of these runs in one transaction. The other
 * methods read answers for a chat and survey, observe surveys by chat message, and write single
 * rows.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.Survey
import app.model.SurveyAnswer
import app.model.SurveyQuestion
import app.model.SurveyQuestionOption
import app.model.full.SurveyFull
import app.model.full.SurveyQuestionFull
import androidx.lifecycle.LiveData

@Dao
abstract class SurveyDao2 {
    @Transaction
    open fun insertSurveyFull(surveyFull: SurveyFull) {
        // The survey row goes through updateSurveyFull, an update, so it changes only if already
        // stored; the questions and options are then plain inserts.
        updateSurveyFull(surveyFull.survey)
        for (questionFull in surveyFull.questions) {
            insertSurveyItemFull(questionFull)
        }
    }

    fun insertSurveyItemFull(surveyQuestionFull: SurveyQuestionFull) {
        insertHeaderItem(surveyQuestionFull.surveyQuestion)
        for (option in surveyQuestionFull.options) {
            insertAnswer(option)
        }
    }

    // Stored questions and their options are matched against the given ones: matches are
    // updated, new ones inserted, questions no longer present are deleted.
    @Transaction
    open fun syncSurveyFull(surveyFull: SurveyFull) {
        // REPLACE writes the survey row whether or not its key is already stored.
        replaceSurvey(surveyFull.survey)

        // Holds the stored questions of this survey keyed by question id; matched entries are
        // removed as the loop runs.
        val existing = findSurveyItems(surveyFull.survey.id)
            .associateBy({ it.surveyQuestion.id }, { it }).toMutableMap()

        // Example: stored {1,2}, given {2,3}: 2 is updated and its options synced, 3 is inserted
        // in full, and 1 is deleted.
        for (questionFull in surveyFull.questions) {
            val question = questionFull.surveyQuestion

            if (existing.containsKey(question.id)) {
                updateHeader(question)

                // Holds the stored options of this question keyed by uuid, in the uuid order the
                // query returns.
                val options = findHeaders(questionFull.surveyQuestion.id)
                    .associateBy({ it.uuid }, { it }).toMutableMap()

                for (option in questionFull.options) {
                    if (options.containsKey(option.uuid)) {
                        updateAnswer(option)
                        options.remove(option.uuid)
                    } else {
                        insertAnswer(option)
                    }
                }
                // Options still left in the map were not in the given question, so they are
                // deleted.
                if (options.isNotEmpty()) {
                    for (item in options.values) {
                        deleteAnswer(item)
                    }
                }
                existing.remove(question.id)
            } else {
                // A question that is not stored yet is inserted with all its options; these are
                // plain inserts, so a stored key makes the call throw and rolls back the sync.
                insertSurveyItemFull(questionFull)
            }
        }
        // Questions left here were not given, so they are deleted.
        if (!existing.isEmpty()) {
            for (item in existing.values) {
                // Only the question rows are deleted; this method does not touch their options.
                deleteSurveyHeader(item.surveyQuestion)
            }
        }
    }

    @Transaction
    @Query("SELECT * FROM Survey WHERE uuid = :uuid")
    abstract fun findSurvey(uuid: String?): SurveyFull?

    @Query("SELECT * FROM SurveyQuestion WHERE survey_id = :surveyId")
    abstract fun findSurveyItems(surveyId: Long): ArrayList<SurveyQuestionFull>

    @Query("SELECT * FROM SurveyQuestionOption WHERE survey_question_id = :surveyQuestionId ORDER BY uuid")
    abstract fun findHeaders(surveyQuestionId: Long): ArrayList<SurveyQuestionOption>

    /**
     * The answers given in a chat to the questions of a survey.
     */
    @Query("SELECT sa.* FROM survey_answer sa, survey_question sq WHERE sa.chatId = :chatId AND sa.surveyQuestionId = sq.id AND sq.surveyId = :surveyId")
    abstract fun findItems(chatId: Long, surveyId: Long): ArrayList<SurveyAnswer>

    /**
     * Uses the same join as findItems but observed; Room emits again when survey_answer or
     * survey_question changes.
     */
    @Query("SELECT sa.* FROM survey_answer sa, survey_question sq WHERE sa.chatId = :chatId AND sa.surveyQuestionId = sq.id AND sq.surveyId = :surveyId")
    abstract fun observeItems(chatId: Long, surveyId: Long): LiveData<List<SurveyAnswer>>

    /**
     * Every survey with this id, with its questions.
     */
    @Transaction
    @Query("SELECT * FROM survey WHERE id = :id")
    abstract fun findAnswers(id: Long): ArrayList<SurveyFull>

    /**
     * Clears one chat's answers to one question.
     */
    @Query("DELETE FROM survey_answer WHERE chatId = :chatId AND surveyQuestionId = :questionId")
    abstract fun deleteItems(chatId: Long, questionId: Long)

    /**
     * Emits the surveys of these chat messages again on any change to the survey tables.
     */
    @Transaction
    @Query("SELECT * FROM survey WHERE chatMessageUuid in (:chatMessageUuids)")
    abstract fun observeByIds(chatMessageUuids: List<String>): LiveData<List<SurveyFull>>
    @Update
    abstract fun updateHeader(questionAndroid: SurveyQuestion?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun replaceSurvey(survey: Survey?)

    @Delete
    abstract fun deleteAnswer(questionItem: SurveyQuestionOption?)

    @Delete
    abstract fun deleteSurveyHeader(headerHead: SurveyQuestion?)

    @Update
    abstract fun updateAnswer(answerItem: SurveyQuestionOption?)

    @Update
    abstract fun updateSurvey(item: SurveyAnswer?)

    @Insert abstract fun insertSurvey(survey: Survey?)

    @Insert abstract fun insertHeaderItem(titleItem: SurveyQuestion?)

    @Update abstract fun updateSurveyFull(survey: Survey?)

    @Insert abstract fun insertAnswer(questionItem: SurveyQuestionOption?)

    /** Removes the survey of a chat message (keyed by chatMessageUuid). */
    @Delete
    abstract fun deleteSurvey(survey: Survey?)
}
