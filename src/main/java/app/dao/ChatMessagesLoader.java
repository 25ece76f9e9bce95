/*
 * Runs a prepared Room query inside a transaction and turns each result row into a SurveyFull that
 * pairs a Survey with its list of questions. A first pass over the cursor collects the distinct
 * survey ids. The DAO then fills the questions for all of those ids in one batch call. The cursor
 * is rewound, and a second pass builds each Survey from the row columns and attaches the matching
 * list. The query object is not released by call; it is released only when the loader is
 * finalized.
 */
package app.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.DateConverter;
import app.model.Survey;
import app.model.full.SurveyFull;
import app.model.full.SurveyQuestionFull;
import app.triggers.MediaDrmFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the DAO, whose database, converters and relationship fetcher it uses, and the query it
 * runs each time call is invoked.
 */
public final class ChatMessagesLoader implements Callable<List<SurveyFull>> {
    public final SurveyDao repository;
    public final RoomSQLiteQuery query;

    public ChatMessagesLoader(SurveyDao repository, RoomSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    /**
     * Returns the query to Room when the loader is garbage-collected, because call leaves it in
     * place.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<SurveyFull> call() throws Exception {
        // The survey rows and the question rows come from two separate reads, so one transaction
        // makes both see the same database state.
        repository.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(repository.__db, query, true);
            try {
                // Each lookup throws if the query result lacks that column, so a mismatch fails
                // before any row is read.
                final int chatMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                final int surveyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int surveyShowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                final int surveyHasHeaderImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasHeaderImage");
                final int surveyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int surveyBodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                final int surveySendButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendButtonText");
                final int surveyCancelButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelButtonText");
                final int surveyEditButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editButtonText");
                final int surveyRecoverButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recoverButtonText");
                final int surveyThankYouMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thankYouMessage");
                final int surveyShowSubmitButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showSubmitButton");
                final int surveyCanEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canEdit");
                final int surveyStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int surveySaveDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saveDate");
                final int surveySendDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendDate");
                // Maps each survey id to the list that will receive its questions; every key
                // starts with an empty list.
                final LongSparseArray<ArrayList<SurveyQuestionFull>> surveyQuestionsCollection = new LongSparseArray<>();
                // Repeated ids keep the first list, so rows with ids 5, 5 and 7 leave two keys, 5
                // and 7.
                while (cursor.moveToNext()) {
                    final long key = cursor.getLong(surveyIdIndex);
                    ArrayList<SurveyQuestionFull> tmpQuestions = surveyQuestionsCollection.get(key, null);
                    if (tmpQuestions == null) {
                        surveyQuestionsCollection.put(key, new ArrayList<>());
                    }
                }
                // Position -1 is before the first row, so the next moveToNext loop starts again at
                // row 0.
                cursor.moveToPosition(-1);
                // Fills the lists already stored in the map, so the second pass can read them by
                // id.
                repository.__fetchRelationshipsurveyQuestionAsSurveyQuestionFull(surveyQuestionsCollection);

                final ArrayList<SurveyFull> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Nullable text columns are checked with isNull so that SQL NULL becomes Java
                    // null, and integer flags count as true when they are non-zero.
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
                    // The getClass calls have no effect except to throw NullPointerException if
                    // the converter field is null.
                    repository.__converters.getClass();
                    // A NULL status column becomes 0; any other value is passed to
                    // surveyStatusValueOf as text.
                    survey.status = cursor.isNull(surveyStatusIndex) ? 0
                        : MediaDrmFactory.surveyStatusValueOf(cursor.getString(surveyStatusIndex));
                    repository.__dateConverter.getClass();
                    // saveDate fills openTime and sendDate fills closeTime, with NULL passed to
                    // toDate as null.
                    survey.openTime = DateConverter.toDate(cursor.isNull(surveySaveDateIndex) ? null : cursor.getLong(surveySaveDateIndex));
                    repository.__dateConverter.getClass();
                    survey.closeTime = DateConverter.toDate(cursor.isNull(surveySendDateIndex) ? null : cursor.getLong(surveySendDateIndex));

                    // A survey whose id has no entry still gets an empty list, so questions is
                    // never null.
                    ArrayList<SurveyQuestionFull> questions = surveyQuestionsCollection.get(cursor.getLong(surveyIdIndex), null);
                    if (questions == null) questions = new ArrayList<>();
                    SurveyFull tmpObject = new SurveyFull();
                    tmpObject.survey = survey;
                    tmpObject.questions = questions;
                    result.add(tmpObject);
                }

                // Success is marked only after every row is built, so an exception ends the
                // transaction without committing.
                repository.__db.setTransactionSuccessful();
                return result;
            } finally {
                // This inner finally closes the cursor before the outer one ends the transaction.
                cursor.close();
            }
        } finally {
            repository.__db.endTransaction();
        }
    }
}
