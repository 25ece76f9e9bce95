package app.dao;

import android.database.Cursor;

import app.model.Survey;
import app.model.full.SurveyFull;
import app.model.full.SurveyQuestionFull;
import app.triggers.MediaDrmFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads surveys with their questions in two passes over one cursor, inside a transaction so that
 * the survey rows and the question rows are read from the same state.
 */
public final class ChatMessagesLoader implements Callable<List<SurveyFull>> {
    public final SurveyDao repository;
    public final k1.p_2 query;

    public ChatMessagesLoader(SurveyDao repository, k1.p_2 query) {
        this.repository = repository;
        this.query = query;
    }

    /**
     * The query object is released only on finalize, so the same loader can run call() more than
     * once.
     */
    @Override
    public void finalize() {
        query.i();
    }

    @Override
    public List<SurveyFull> call() throws Exception {
        repository.database.beginTransaction();
        try {
            // The query is run with the third argument set to true, unlike the single-row DAO
            // lookup that passes false.
            Cursor cursor = db.CursorHelper.query(repository.database, query, true);
            try {
                final int chatMessageUuidIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                final int surveyIdIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "id");
                final int surveyShowIdIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "showId");
                final int surveyHasHeaderImageIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "hasHeaderImage");
                final int surveyNameIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "name");
                final int surveyBodyIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "body");
                final int surveySendButtonTextIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "sendButtonText");
                final int surveyCancelButtonTextIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "cancelButtonText");
                final int surveyEditButtonTextIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "editButtonText");
                final int surveyRecoverButtonTextIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "recoverButtonText");
                final int surveyThankYouMessageIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "thankYouMessage");
                final int surveyShowSubmitButtonIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "showSubmitButton");
                final int surveyCanEditIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "canEdit");
                final int surveyStatusIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "status");
                final int surveySaveDateIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "saveDate");
                final int surveySendDateIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "sendDate");
                final s.e_2<ArrayList<SurveyQuestionFull>> surveyQuestionsCollection = new s.e_2<>();
                // The first pass only collects the distinct survey ids as keys with empty lists,
                // so that questions can be fetched for every survey in one batch.
                while (cursor.moveToNext()) {
                    final long key = cursor.getLong(surveyIdIndex);
                    ArrayList<SurveyQuestionFull> tmpQuestions = surveyQuestionsCollection.f(key, null);
                    if (tmpQuestions == null) {
                        surveyQuestionsCollection.i(key, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0.
                cursor.moveToPosition(-1);
                // Fills the lists in the map in place; the second pass reads them back by survey
                // id.
                repository.attachQuestions(surveyQuestionsCollection);

                final ArrayList<SurveyFull> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Survey survey = new Survey(
                        cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex),
                        cursor.getLong(surveyIdIndex),
                        cursor.getLong(surveyShowIdIndex),
                        cursor.getInt(surveyHasHeaderImageIndex) != 0,
                        cursor.isNull(surveyNameIndex) ? null : cursor.getString(surveyNameIndex),
                        cursor.isNull(surveyBodyIndex) ? null : cursor.getString(surveyBodyIndex),
                        cursor.isNull(surveySendButtonTextIndex) ? null : cursor.getString(surveySendButtonTextIndex),
                        cursor.isNull(surveyCancelButtonTextIndex) ? null : cursor.getString(surveyCancelButtonTextIndex),
                        cursor.isNull(surveyEditButtonTextIndex) ? null : cursor.getString(surveyEditButtonTextIndex),
                        cursor.isNull(surveyRecoverButtonTextIndex) ? null : cursor.getString(surveyRecoverButtonTextIndex),
                        cursor.isNull(surveyThankYouMessageIndex) ? null : cursor.getString(surveyThankYouMessageIndex),
                        cursor.getInt(surveyShowSubmitButtonIndex) != 0,
                        cursor.getInt(surveyCanEditIndex) != 0
                    );
                    repository.converters.getClass();
                    // A NULL status is set to 0 instead of being passed to the name lookup.
                    survey.setStatus(cursor.isNull(surveyStatusIndex) ? 0
                        : MediaDrmFactory.surveyStatusFromName(cursor.getString(surveyStatusIndex)));
                    repository.dateConverter.getClass();
                    // The saveDate column becomes openTime and sendDate becomes closeTime; a NULL
                    // timestamp is passed to fromTimestamp as null.
                    survey.openTime = dates.DateConverter.fromTimestamp(cursor.isNull(surveySaveDateIndex) ? null : cursor.getLong(surveySaveDateIndex));
                    repository.dateConverter.getClass();
                    survey.closeTime = dates.DateConverter.fromTimestamp(cursor.isNull(surveySendDateIndex) ? null : cursor.getLong(surveySendDateIndex));

                    ArrayList<SurveyQuestionFull> questions = surveyQuestionsCollection.f(cursor.getLong(surveyIdIndex), null);
                    // A missing entry gets an empty list so every SurveyFull always has non-null
                    // questions.
                    if (questions == null) questions = new ArrayList<>();
                    SurveyFull tmpObject = new SurveyFull();
                    tmpObject.survey = survey;
                    tmpObject.questions = questions;
                    result.add(tmpObject);
                }

                // Marked successful only after both passes complete; any exception leaves the
                // transaction to be rolled back by endTransaction.
                repository.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            repository.database.endTransaction();
        }
    }
}
