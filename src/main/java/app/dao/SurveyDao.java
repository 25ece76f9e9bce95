/*
 * Reads and writes surveys, their questions, the questions' options and per-chat answers through
 * Room. Writes go through entity insert, update and delete adapters or one shared DELETE
 * statement. Each write sits in a database transaction that commits only when the statement
 * returns without throwing. The nested reads run in two passes. They first collect parent ids from
 * the cursor into a LongSparseArray and fill those lists with child rows through the two
 * relationship helpers. They then rewind the cursor and attach each filled list to the object
 * built from its row. Two methods return LiveData that Room recomputes when the listed tables
 * change.
 */
package app.dao;

import app.triggers.MediaDrmFactory;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.DateConverter;
import app.converters.CursorHelper;
import app.enums.ConstantMappings;
import app.model.Survey;
import app.model.SurveyAnswer;
import app.model.SurveyQuestion;
import app.model.SurveyQuestionOption;
import app.model.full.SurveyFull;
import app.model.full.SurveyQuestionFull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The DAO implementation for the survey tables. It overrides the SurveyDao2 methods, wraps the two
 * composite writes of the superclass in a transaction, and keeps one adapter per table and
 * operation.
 */
@SuppressWarnings("ALL")
public final class SurveyDao extends SurveyDao2 {
    public final CursorHelper __converters = new CursorHelper();
    public final DateConverter __dateConverter = new DateConverter();
    /**
     * Every statement, cursor and transaction in this class runs against this database.
     */
    public final RoomDatabase __db;
    /**
     * Writes a whole Survey row with INSERT OR REPLACE, so a row that clashes on a key is replaced
     * instead of causing an error.
     */
    public final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;
    public final SurveyQuestionInsertAdapter __insertionAdapterOfSurveyQuestion;
    /**
     * Used by updateSurvey. Its INSERT OR ABORT throws when an answer's id already exists.
     */
    public final SurveyAnswerInsertAdapter __insertionAdapterOfSurveyAnswer;
    public final SurveyQuestionOptionInsertAdapter __insertionAdapterOfSurveyQuestionOption;
    /**
     * Deletes by chatMessageUuid. It is used by both insertSurvey and deleteSurvey.
     */
    public final SurveyDeleteAdapter __deletionAdapterOfSurvey;
    public final SurveyQuestionDeleteAdapter __deletionAdapterOfSurveyQuestion;
    public final SurveyQuestionOptionDeleteAdapter __deletionAdapterOfSurveyQuestionOption;
    /**
     * Updates the survey row whose chatMessageUuid equals the entity's chatMessageUuid.
     */
    public final EntityDeletionOrUpdateAdapter<Survey> __updateAdapterOfSurvey;
    public final SurveyQuestionUpdateAdapter __updateAdapterOfSurveyQuestion;
    public final SurveyQuestionOptionUpdateAdapter __updateAdapterOfSurveyQuestionOption;
    /**
     * Reused by each deleteItems call. It is acquired, bound and released per call rather than
     * built from SQL text each time.
     */
    public final SurveyAnswerDeleteQuery __preparedStmtOfDeleteAnswerFromSurveyQuestion;

    /**
     * Builds all adapters once, against the given database. The two Survey adapters are written
     * inline because they convert the boolean, status and date fields.
     */
    public SurveyDao(RoomDatabase __db) {
        this.__db = __db;
        // Maps a Survey to the sixteen survey columns. Several fields are stored under other
        // column names: published goes to hasHeaderImage, editable to showSubmitButton,
        // recoverable to canEdit, openTime to saveDate and closeTime to sendDate.
        this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that conflicts on a unique key
                // and then inserts this one. Saving a survey whose key already exists therefore
                // overwrites the row instead of failing.
                return "INSERT OR REPLACE INTO `survey` (`chatMessageUuid`,`id`,`showId`,`hasHeaderImage`,`name`,`body`,`sendButtonText`,`cancelButtonText`,`editButtonText`,`recoverButtonText`,`thankYouMessage`,`showSubmitButton`,`canEdit`,`status`,`saveDate`,`sendDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Survey value) {
                if (value.chatMessageUuid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.chatMessageUuid);
                }
                stmt.bindLong(2, value.id);
                stmt.bindLong(3, value.showId);
                final int _tmp;
                // Booleans are stored as 1 or 0, and the read methods turn any non-zero value back
                // into true.
                _tmp = value.published ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.body == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.body);
                }
                if (value.sendButtonText == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.sendButtonText);
                }
                if (value.cancelButtonText == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.cancelButtonText);
                }
                if (value.editButtonText == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.editButtonText);
                }
                if (value.recoverButtonText == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.recoverButtonText);
                }
                if (value.thankYouMessage == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.thankYouMessage);
                }
                final int _tmp_1;
                // editable is stored in the showSubmitButton column.
                _tmp_1 = value.editable ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                final int _tmp_2;
                // recoverable is stored in the canEdit column.
                _tmp_2 = value.recoverable ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                // a status of 0 is stored as NULL
                final String _tmp_3;
                // A non-zero status is stored as the text that MediaDrmFactory.surveyStatusName
                // returns. The read methods turn that text back with surveyStatusValueOf.
                _tmp_3 = value.status != 0 ? MediaDrmFactory.surveyStatusName(value.status) : null;
                if (_tmp_3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_3);
                }
                final Long _tmp_4;
                // openTime goes to saveDate as a Long from DateConverter.toTimestamp. A null
                // result is bound as SQL NULL.
                _tmp_4 = DateConverter.toTimestamp(value.openTime);
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_4);
                }
                final Long _tmp_5;
                // closeTime goes to sendDate in the same way, with null stored as NULL.
                _tmp_5 = DateConverter.toTimestamp(value.closeTime);
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_5);
                }
            }
        };
        // Each remaining adapter keeps its own SQL and binding code in a separate class. This
        // constructor only ties those adapters to __db.
        this.__insertionAdapterOfSurveyQuestion = new SurveyQuestionInsertAdapter(__db);
        this.__insertionAdapterOfSurveyAnswer = new SurveyAnswerInsertAdapter(__db);
        this.__insertionAdapterOfSurveyQuestionOption = new SurveyQuestionOptionInsertAdapter(__db);
        this.__deletionAdapterOfSurvey = new SurveyDeleteAdapter(__db);
        this.__deletionAdapterOfSurveyQuestion = new SurveyQuestionDeleteAdapter(__db);
        this.__deletionAdapterOfSurveyQuestionOption =
                new SurveyQuestionOptionDeleteAdapter(__db);
        new SurveyAnswerDeleteAdapter(__db);
        // The binding code matches the insert adapter above, with one extra placeholder for the
        // WHERE key.
        this.__updateAdapterOfSurvey = new EntityDeletionOrUpdateAdapter<Survey>(__db) {
            @Override
            public String createQuery() {
                // The row is found by chatMessageUuid. If that value is null, the clause compares
                // to NULL, matches no row, and the update changes nothing.
                return "UPDATE OR ABORT `survey` SET `chatMessageUuid` = ?,`id` = ?,`showId` = ?,`hasHeaderImage` = ?,`name` = ?,`body` = ?,`sendButtonText` = ?,`cancelButtonText` = ?,`editButtonText` = ?,`recoverButtonText` = ?,`thankYouMessage` = ?,`showSubmitButton` = ?,`canEdit` = ?,`status` = ?,`saveDate` = ?,`sendDate` = ? WHERE `chatMessageUuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Survey value) {
                if (value.chatMessageUuid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.chatMessageUuid);
                }
                stmt.bindLong(2, value.id);
                stmt.bindLong(3, value.showId);
                final int _tmp;
                _tmp = value.published ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.body == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.body);
                }
                if (value.sendButtonText == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.sendButtonText);
                }
                if (value.cancelButtonText == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.cancelButtonText);
                }
                if (value.editButtonText == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.editButtonText);
                }
                if (value.recoverButtonText == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.recoverButtonText);
                }
                if (value.thankYouMessage == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.thankYouMessage);
                }
                final int _tmp_1;
                _tmp_1 = value.editable ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.recoverable ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                // a status of 0 is stored as NULL
                final String _tmp_3;
                _tmp_3 = value.status != 0 ? MediaDrmFactory.surveyStatusName(value.status) : null;
                if (_tmp_3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_3);
                }
                final Long _tmp_4;
                _tmp_4 = DateConverter.toTimestamp(value.openTime);
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_4);
                }
                final Long _tmp_5;
                _tmp_5 = DateConverter.toTimestamp(value.closeTime);
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_5);
                }
                // The 17th placeholder is the WHERE key. It repeats placeholder 1, so the key
                // column is rewritten to the value it already has.
                if (value.chatMessageUuid == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.chatMessageUuid);
                }
            }
        };
        this.__updateAdapterOfSurveyQuestion =
                new SurveyQuestionUpdateAdapter(__db);
        this.__updateAdapterOfSurveyQuestionOption =
                new SurveyQuestionOptionUpdateAdapter(__db);
        new SurveyAnswerUpdateAdapter(__db);
        this.__preparedStmtOfDeleteAnswerFromSurveyQuestion = new SurveyAnswerDeleteQuery(__db);
    }

    /**
     * Removes the survey row whose chatMessageUuid matches obj's, through the deletion adapter. It
     * does the same work as deleteSurvey.
     */
    @Override
    public void insertSurvey(final Survey obj) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only after handle returns. If handle throws,
        // endTransaction in the finally block rolls the delete back; otherwise it commits.
        __db.beginTransaction();
        try {
            __deletionAdapterOfSurvey.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the survey_question row with obj's id.
     */
    @Override
    public void deleteSurveyHeader(final SurveyQuestion obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSurveyQuestion.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the survey_question_option row whose uuid matches obj's, inside its own transaction.
     */
    @Override
    public void deleteAnswer(final SurveyQuestionOption obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSurveyQuestionOption.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds a query for every survey whose chatMessageUuid is in guids. It returns LiveData,
     * which Room recomputes whenever survey, survey_question or survey_question_option changes,
     * because the nested questions and options come from those tables.
     */
    @Override
    public LiveData observeByIds(List<String> guids) {
        final StringBuilder _sb = ConstantMappings.newStringBuilder("SELECT * FROM survey WHERE chatMessageUuid in (");
        final int _inputSize = guids.size();
        // One placeholder is added per guid. For example, three guids give "IN (?,?,?)", and the
        // statement is acquired with three arguments to match.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : guids) {
            // A null guid binds NULL. Under SQL rules NULL never equals a value in an IN test, so
            // it matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The tables listed here decide when the query reruns. true makes Room run each
        // computation inside a transaction, so a survey and its children are read together.
        return __db.getInvalidationTracker().createLiveData(new String[]{"survey_question_option",
                "survey_question",
                "survey"}, true, new ChatMessagesLoader(this, _stmt));
    }

    /**
     * Loads every survey row with the given id, each with its questions and their options. If no
     * row matches, the result is an empty list.
     */
    @Override
    public ArrayList<SurveyFull> findAnswers(long id) {
        final String _sql = "SELECT * FROM survey WHERE id = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // The survey rows and the follow-up question and option queries share this transaction, so
        // all of them see the same data.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _stmt, true);
            try {
                final int _cursorIndexOfChatMessageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageUuid");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
                final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHeaderImage");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfSendButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "sendButtonText");
                final int _cursorIndexOfCancelButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelButtonText");
                final int _cursorIndexOfEditButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "editButtonText");
                final int _cursorIndexOfRecoverButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverButtonText");
                final int _cursorIndexOfThankYouMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "thankYouMessage");
                final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "showSubmitButton");
                final int _cursorIndexOfRecoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
                final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                // Maps each survey id to the list that will receive its questions. Rows with the
                // same id share one list.
                final LongSparseArray<ArrayList<SurveyQuestionFull>> _collectionQuestions = new LongSparseArray<ArrayList<SurveyQuestionFull>>();
                // The first pass only collects survey ids. The questions for all of them are then
                // fetched with one IN query per batch instead of one query per survey.
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<SurveyQuestionFull> _tmpQuestionsCollection = _collectionQuestions.get(_key, null);
                    if (_tmpQuestionsCollection == null) {
                        _tmpQuestionsCollection = new ArrayList<SurveyQuestionFull>();
                        _collectionQuestions.put(_key, _tmpQuestionsCollection);
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row one.
                _cursor.moveToPosition(-1);
                // Fills each list in the map with the SurveyQuestionFull objects whose surveyId
                // matches.
                __fetchRelationshipsurveyQuestionAsSurveyQuestionFull(_collectionQuestions);
                // The cursor's row count sizes the list, since each row becomes exactly one
                // SurveyFull.
                final ArrayList<SurveyFull> _result = new ArrayList<SurveyFull>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Survey _item;
                    final String _tmpChatMessageUuid;
                    if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
                        _tmpChatMessageUuid = null;
                    } else {
                        _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid);
                    }
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpShowId;
                    _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                    final boolean _tmpPublished;
                    final int _tmp;
                    // Any non-zero value read from hasHeaderImage becomes true.
                    _tmp = _cursor.getInt(_cursorIndexOfPublished);
                    _tmpPublished = _tmp != 0;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpSendButtonText;
                    if (_cursor.isNull(_cursorIndexOfSendButtonText)) {
                        _tmpSendButtonText = null;
                    } else {
                        _tmpSendButtonText = _cursor.getString(_cursorIndexOfSendButtonText);
                    }
                    final String _tmpCancelButtonText;
                    if (_cursor.isNull(_cursorIndexOfCancelButtonText)) {
                        _tmpCancelButtonText = null;
                    } else {
                        _tmpCancelButtonText = _cursor.getString(_cursorIndexOfCancelButtonText);
                    }
                    final String _tmpEditButtonText;
                    if (_cursor.isNull(_cursorIndexOfEditButtonText)) {
                        _tmpEditButtonText = null;
                    } else {
                        _tmpEditButtonText = _cursor.getString(_cursorIndexOfEditButtonText);
                    }
                    final String _tmpRecoverButtonText;
                    if (_cursor.isNull(_cursorIndexOfRecoverButtonText)) {
                        _tmpRecoverButtonText = null;
                    } else {
                        _tmpRecoverButtonText = _cursor.getString(_cursorIndexOfRecoverButtonText);
                    }
                    final String _tmpThankYouMessage;
                    if (_cursor.isNull(_cursorIndexOfThankYouMessage)) {
                        _tmpThankYouMessage = null;
                    } else {
                        _tmpThankYouMessage = _cursor.getString(_cursorIndexOfThankYouMessage);
                    }
                    final boolean _tmpEditable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEditable);
                    _tmpEditable = _tmp_1 != 0;
                    final boolean _tmpRecoverable;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRecoverable);
                    _tmpRecoverable = _tmp_2 != 0;
                    // The constructor takes the thirteen plain columns. status, openTime and
                    // closeTime are set on the new object afterwards.
                    _item = new Survey(_tmpChatMessageUuid,_tmpId,_tmpShowId,_tmpPublished,_tmpName,_tmpBody,_tmpSendButtonText,_tmpCancelButtonText,_tmpEditButtonText,_tmpRecoverButtonText,_tmpThankYouMessage,_tmpEditable,_tmpRecoverable);
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    // a NULL status is read back as 0
                    _item.status = _tmp_3 != null ? MediaDrmFactory.surveyStatusValueOf(_tmp_3) : 0;
                    final Date _tmpOpenTime;
                    final Long _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfOpenTime)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfOpenTime);
                    }
                    // DateConverter.toDate gets null when saveDate is NULL.
                    _tmpOpenTime = DateConverter.toDate(_tmp_4);
                    _item.openTime = _tmpOpenTime;
                    final Date _tmpCloseTime;
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfCloseTime)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfCloseTime);
                    }
                    _tmpCloseTime = DateConverter.toDate(_tmp_5);
                    _item.closeTime = _tmpCloseTime;
                    // Takes the question list filled by the relationship helper, using this row's
                    // id. If no list is found, an empty list is used, so questions is not left
                    // null.
                    final ArrayList<SurveyQuestionFull> _tmpQuestionsCollection_1 = _collectionQuestions.get(_cursor.getLong(_cursorIndexOfId), null);
                    final ArrayList<SurveyQuestionFull> _outerObj = (_tmpQuestionsCollection_1 != null ? _tmpQuestionsCollection_1 : new ArrayList<SurveyQuestionFull>());
                    final SurveyFull _pojoObj = new SurveyFull();
                    _pojoObj.survey = _item;
                    _pojoObj.questions = _outerObj;
                    final SurveyFull _tmpPojo;
                    _tmpPojo = _pojoObj;
                    _result.add(_tmpPojo);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _stmt.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the survey with the given chatMessageUuid, with its questions and their options, or
     * null when no row matches.
     */
    @Override
    public SurveyFull findSurvey(String uuid) {
        final String _sql = "SELECT * FROM survey WHERE chatMessageUuid = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid binds NULL, which equals nothing under SQL rules, so the method then returns
        // null.
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _stmt, true);
            try {
                final int _cursorIndexOfChatMessageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageUuid");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
                final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHeaderImage");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfSendButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "sendButtonText");
                final int _cursorIndexOfCancelButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelButtonText");
                final int _cursorIndexOfEditButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "editButtonText");
                final int _cursorIndexOfRecoverButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverButtonText");
                final int _cursorIndexOfThankYouMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "thankYouMessage");
                final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "showSubmitButton");
                final int _cursorIndexOfRecoverable = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
                final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                final LongSparseArray<ArrayList<SurveyQuestionFull>> _collectionQuestions = new LongSparseArray<ArrayList<SurveyQuestionFull>>();
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<SurveyQuestionFull> _tmpQuestionsCollection = _collectionQuestions.get(_key, null);
                    if (_tmpQuestionsCollection == null) {
                        _tmpQuestionsCollection = new ArrayList<SurveyQuestionFull>();
                        _collectionQuestions.put(_key, _tmpQuestionsCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipsurveyQuestionAsSurveyQuestionFull(_collectionQuestions);
                final SurveyFull _result;
                // Only the first row is turned into a result. Any further rows with the same uuid
                // still had their questions fetched but are ignored here.
                if(_cursor.moveToFirst()) {
                    final Survey _item;
                    final String _tmpChatMessageUuid;
                    if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
                        _tmpChatMessageUuid = null;
                    } else {
                        _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid);
                    }
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpShowId;
                    _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                    final boolean _tmpPublished;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfPublished);
                    _tmpPublished = _tmp != 0;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpSendButtonText;
                    if (_cursor.isNull(_cursorIndexOfSendButtonText)) {
                        _tmpSendButtonText = null;
                    } else {
                        _tmpSendButtonText = _cursor.getString(_cursorIndexOfSendButtonText);
                    }
                    final String _tmpCancelButtonText;
                    if (_cursor.isNull(_cursorIndexOfCancelButtonText)) {
                        _tmpCancelButtonText = null;
                    } else {
                        _tmpCancelButtonText = _cursor.getString(_cursorIndexOfCancelButtonText);
                    }
                    final String _tmpEditButtonText;
                    if (_cursor.isNull(_cursorIndexOfEditButtonText)) {
                        _tmpEditButtonText = null;
                    } else {
                        _tmpEditButtonText = _cursor.getString(_cursorIndexOfEditButtonText);
                    }
                    final String _tmpRecoverButtonText;
                    if (_cursor.isNull(_cursorIndexOfRecoverButtonText)) {
                        _tmpRecoverButtonText = null;
                    } else {
                        _tmpRecoverButtonText = _cursor.getString(_cursorIndexOfRecoverButtonText);
                    }
                    final String _tmpThankYouMessage;
                    if (_cursor.isNull(_cursorIndexOfThankYouMessage)) {
                        _tmpThankYouMessage = null;
                    } else {
                        _tmpThankYouMessage = _cursor.getString(_cursorIndexOfThankYouMessage);
                    }
                    final boolean _tmpEditable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEditable);
                    _tmpEditable = _tmp_1 != 0;
                    final boolean _tmpRecoverable;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRecoverable);
                    _tmpRecoverable = _tmp_2 != 0;
                    _item = new Survey(_tmpChatMessageUuid,_tmpId,_tmpShowId,_tmpPublished,_tmpName,_tmpBody,_tmpSendButtonText,_tmpCancelButtonText,_tmpEditButtonText,_tmpRecoverButtonText,_tmpThankYouMessage,_tmpEditable,_tmpRecoverable);
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    // a NULL status is read back as 0
                    _item.status = _tmp_3 != null ? MediaDrmFactory.surveyStatusValueOf(_tmp_3) : 0;
                    final Date _tmpOpenTime;
                    final Long _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfOpenTime)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfOpenTime);
                    }
                    _tmpOpenTime = DateConverter.toDate(_tmp_4);
                    _item.openTime = _tmpOpenTime;
                    final Date _tmpCloseTime;
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfCloseTime)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfCloseTime);
                    }
                    _tmpCloseTime = DateConverter.toDate(_tmp_5);
                    _item.closeTime = _tmpCloseTime;
                    final ArrayList<SurveyQuestionFull> _tmpQuestionsCollection_1 = _collectionQuestions.get(_cursor.getLong(_cursorIndexOfId), null);
                    final ArrayList<SurveyQuestionFull> _outerObj = (_tmpQuestionsCollection_1 != null ? _tmpQuestionsCollection_1 : new ArrayList<SurveyQuestionFull>());
                    final SurveyFull _pojoObj = new SurveyFull();
                    _pojoObj.survey = _item;
                    _pojoObj.questions = _outerObj;
                    _result = _pojoObj;
                } else {
                    // null is returned when the query yields no rows.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _stmt.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the answers that chatId gave to the questions of surveyId. No relations are loaded,
     * so one plain query with no transaction is enough.
     */
    @Override
    public ArrayList<SurveyAnswer> findItems(long chatId,
            long surveyId) {
        // The join keeps only the answers whose question row has the requested surveyId. An answer
        // pointing at a missing question is left out.
        final String _sql = "SELECT sa.* FROM survey_answer sa, survey_question sq WHERE sa.chatId = ? AND sa.surveyQuestionId = sq.id AND sq.surveyId = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, surveyId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionId");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfValueInt = CursorUtil.getColumnIndexOrThrow(_cursor, "valueInt");
            final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
            final ArrayList<SurveyAnswer> _result = new ArrayList<SurveyAnswer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SurveyAnswer _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSurveyQuestionId;
                _tmpSurveyQuestionId = _cursor.getLong(_cursorIndexOfSurveyQuestionId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                final Integer _tmpValueInt;
                // valueInt is read as a nullable Integer, so NULL stays null instead of becoming
                // 0.
                if (_cursor.isNull(_cursorIndexOfValueInt)) {
                    _tmpValueInt = null;
                } else {
                    _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
                }
                final String _tmpValueString;
                if (_cursor.isNull(_cursorIndexOfValueString)) {
                    _tmpValueString = null;
                } else {
                    _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
                }
                _item = new SurveyAnswer(_tmpId,_tmpSurveyQuestionId,_tmpChatId,_tmpValueInt,_tmpValueString);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Runs the same join as findItems but returns LiveData. Room recomputes the value when
     * survey_answer or survey_question changes.
     */
    @Override
    public LiveData
            observeItems(long chatId,
            long surveyId) {
        final String _sql = "SELECT sa.* FROM survey_answer sa, survey_question sq WHERE sa.chatId = ? AND sa.surveyQuestionId = sq.id AND sq.surveyId = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, surveyId);
        // false means Room runs the computation outside a transaction, which fits a single query
        // with no relations.
        return __db.getInvalidationTracker().createLiveData(new String[]{"survey_answer",
                "survey_question"}, false, new SurveyAnswerListCallable(this, _stmt));
    }

    /**
     * Returns all option rows whose surveyQuestionId equals id, in the order the database returns
     * them. The query has no ORDER BY on sortOrder.
     */
    @Override
    public ArrayList<SurveyQuestionOption> findHeaders(long id) {
        final String _sql = "SELECT * FROM survey_question_option WHERE surveyQuestionId = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _stmt, false);
            try {
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionId");
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                final ArrayList<SurveyQuestionOption> _result = new ArrayList<SurveyQuestionOption>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SurveyQuestionOption _item;
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final long _tmpSurveyQuestionId;
                    _tmpSurveyQuestionId = _cursor.getLong(_cursorIndexOfSurveyQuestionId);
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final int _tmpSortOrder;
                    // sortOrder is a non-null int column, so it is read without a null check.
                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                    _item = new SurveyQuestionOption(_tmpUuid,_tmpSurveyQuestionId,_tmpValue,_tmpName,_tmpSortOrder);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _stmt.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns all questions with the given surveyId, each carrying its options. It uses the same
     * two-pass pattern as the survey reads, one level lower.
     */
    @Override
    public ArrayList<SurveyQuestionFull> findSurveyItems(long id) {
        final String _sql = "SELECT * FROM survey_question WHERE surveyId = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _stmt, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
                final int _cursorIndexOfMinimumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumValue");
                final int _cursorIndexOfMaximumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumValue");
                final int _cursorIndexOfMaximumLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumLength");
                final int _cursorIndexOfValueInt = CursorUtil.getColumnIndexOrThrow(_cursor, "valueInt");
                final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
                // Maps each question id to the list that will receive that question's options.
                final LongSparseArray<ArrayList<SurveyQuestionOption>> _collectionOptions = new LongSparseArray<ArrayList<SurveyQuestionOption>>();
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<SurveyQuestionOption> _tmpOptionsCollection = _collectionOptions.get(_key, null);
                    if (_tmpOptionsCollection == null) {
                        _tmpOptionsCollection = new ArrayList<SurveyQuestionOption>();
                        _collectionOptions.put(_key, _tmpOptionsCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                // One batched IN query on surveyQuestionId fills all option lists before any
                // question object is built.
                __fetchRelationshipsurveyQuestionOptionAsSurveyQuestionOption(_collectionOptions);
                final ArrayList<SurveyQuestionFull> _result = new ArrayList<SurveyQuestionFull>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SurveyQuestion _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpSurveyId;
                    _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpQuestionType;
                    if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                        _tmpQuestionType = null;
                    } else {
                        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
                    }
                    final int _tmpMinimumValue;
                    _tmpMinimumValue = _cursor.getInt(_cursorIndexOfMinimumValue);
                    final int _tmpMaximumValue;
                    _tmpMaximumValue = _cursor.getInt(_cursorIndexOfMaximumValue);
                    final int _tmpMaximumLength;
                    _tmpMaximumLength = _cursor.getInt(_cursorIndexOfMaximumLength);
                    final Integer _tmpValueInt;
                    if (_cursor.isNull(_cursorIndexOfValueInt)) {
                        _tmpValueInt = null;
                    } else {
                        _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
                    }
                    final String _tmpValueString;
                    if (_cursor.isNull(_cursorIndexOfValueString)) {
                        _tmpValueString = null;
                    } else {
                        _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
                    }
                    _item = new SurveyQuestion(_tmpId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpQuestionType,_tmpMinimumValue,_tmpMaximumValue,_tmpMaximumLength,_tmpValueInt,_tmpValueString);
                    // Attaches the filled option list, or an empty one if no list is found for
                    // this id.
                    final ArrayList<SurveyQuestionOption> _tmpOptionsCollection_1 = _collectionOptions.get(_cursor.getLong(_cursorIndexOfId), null);
                    final ArrayList<SurveyQuestionOption> _outerObj = (_tmpOptionsCollection_1 != null ? _tmpOptionsCollection_1 : new ArrayList<SurveyQuestionOption>());
                    final SurveyQuestionFull _pojoObj = new SurveyQuestionFull();
                    _pojoObj.surveyQuestion = _item;
                    _pojoObj.options = _outerObj;
                    final SurveyQuestionFull _tmpPojo;
                    _tmpPojo = _pojoObj;
                    _result.add(_tmpPojo);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _stmt.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts obj into survey_answer; it does not update an existing row. If obj's id is non-zero
     * and already used, the INSERT OR ABORT throws, and the transaction is rolled back.
     */
    @Override
    public void updateSurvey(final SurveyAnswer obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSurveyAnswer.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes obj with INSERT OR REPLACE, which creates the survey row or replaces the one it
     * conflicts with.
     */
    @Override
    public void updateSurveyFull(final Survey obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSurvey.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the superclass insertSurveyFull inside one transaction. Its writes through this
     * database commit only if the call returns without throwing.
     */
    @Override
    public void insertSurveyFull(final SurveyFull surveyFull) {
        __db.beginTransaction();
        try {
            super.insertSurveyFull(surveyFull);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces the survey_question row with obj's id.
     */
    @Override
    public void insertHeaderItem(final SurveyQuestion obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSurveyQuestion.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces the survey_question_option row with obj's uuid.
     */
    @Override
    public void insertAnswer(final SurveyQuestionOption obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSurveyQuestionOption.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every answer that chatId gave to questionId.
     */
    @Override
    public void deleteItems(long chatId, final long questionId) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts. It is returned to the shared
        // holder after the transaction ends, whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswerFromSurveyQuestion.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, questionId);
        __db.beginTransaction();
        try {
            // The number of deleted rows returned here is not used, so deleting nothing is not an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing lets later deleteItems calls reuse the same compiled statement.
            __preparedStmtOfDeleteAnswerFromSurveyQuestion.release(_stmt);
        }
    }

    /**
     * Updates the survey row found by obj's chatMessageUuid with every column from obj. If no row
     * matches, nothing changes.
     */
    @Override
    public void replaceSurvey(final Survey obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSurvey.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the superclass syncSurveyFull inside one transaction, so its writes through this
     * database commit or roll back together.
     */
    @Override
    public void syncSurveyFull(final SurveyFull surveyFull) {
        __db.beginTransaction();
        try {
            super.syncSurveyFull(surveyFull);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the survey_question row with obj's id, using UPDATE OR ABORT.
     */
    @Override
    public void updateHeader(final SurveyQuestion obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSurveyQuestion.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the survey_question_option row with obj's uuid, using UPDATE OR ABORT.
     */
    @Override
    public void updateAnswer(final SurveyQuestionOption obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSurveyQuestionOption.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills each list in map, keyed by survey id, with the questions of that survey and each
     * question's options. It opens no transaction of its own; the callers in this class call it
     * inside theirs.
     */
    public void __fetchRelationshipsurveyQuestionAsSurveyQuestionFull(
            final LongSparseArray<ArrayList<SurveyQuestionFull>> map) {
        // An empty map would give "IN ()", so the method returns at once and leaves the lists
        // unchanged.
        if (map.size() == 0) {
            return;
        }
        // check if the size is too big, if so divide;
        if(map.size() > 999) {
            // SQLite's default limit on bound parameters is 999, so larger maps are split. For
            // example, 2500 keys become calls of 999 and 999 keys, and the remaining 502 are
            // handled after the loop.
            LongSparseArray<ArrayList<SurveyQuestionFull>> __tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionFull>>(999);
            int __tmpIndex = 0;
            final int __limit = map.size();
            for (int __key = 0; __key < __limit; __key++) {
                // Each batch holds the same list objects as map, so questions added during a batch
                // end up in the caller's lists.
                __tmpInnerMap.put(map.keyAt(__key), map.valueAt(__key));
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    __fetchRelationshipsurveyQuestionAsSurveyQuestionFull(__tmpInnerMap);
                    __tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionFull>>(999);
                    __tmpIndex = 0;
                }
            }
            // Handles the last partial batch. When the key count is an exact multiple of 999, the
            // count here is 0 and no extra call is made.
            if (__tmpIndex > 0) {
                __fetchRelationshipsurveyQuestionAsSurveyQuestionFull(__tmpInnerMap);
            }
            return;
        }
        // The columns are listed explicitly, so the fixed indexes below match this order. Changing
        // the list means changing those indexes too.
        final StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT `id`,`surveyId`,`name`,`description`,`questionType`,`minimumValue`,`maximumValue`,`maximumLength`,`valueInt`,`valueString` FROM `survey_question` WHERE `surveyId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Binds the keys in the map's index order, one per placeholder.
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // columns are read by their position in the SELECT list above
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSurveyId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfDescription = 3;
            final int _cursorIndexOfQuestionType = 4;
            final int _cursorIndexOfMinimumValue = 5;
            final int _cursorIndexOfMaximumValue = 6;
            final int _cursorIndexOfMaximumLength = 7;
            final int _cursorIndexOfValueInt = 8;
            final int _cursorIndexOfValueString = 9;
            // Maps each question id in this batch to the list that will receive its options.
            final LongSparseArray<ArrayList<SurveyQuestionOption>> _collectionOptions = new LongSparseArray<ArrayList<SurveyQuestionOption>>();
            // The first pass gathers question ids so that all their options load with one batched
            // query.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SurveyQuestionOption> _tmpOptionsCollection = _collectionOptions.get(_key, null);
                if (_tmpOptionsCollection == null) {
                    _tmpOptionsCollection = new ArrayList<SurveyQuestionOption>();
                    _collectionOptions.put(_key, _tmpOptionsCollection);
                }
            }
            // Rewinds so the second pass sees every question row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipsurveyQuestionOptionAsSurveyQuestionOption(_collectionOptions);
            while(_cursor.moveToNext()) {
                // Finds the caller's list for this row's surveyId. A row with no matching list is
                // skipped.
                final ArrayList<SurveyQuestionFull> _tmpRelation = map.get(_cursor.getLong(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    final SurveyQuestionFull _item_1;
                    final SurveyQuestion _item_2;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpSurveyId;
                    _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpQuestionType;
                    if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                        _tmpQuestionType = null;
                    } else {
                        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
                    }
                    final int _tmpMinimumValue;
                    _tmpMinimumValue = _cursor.getInt(_cursorIndexOfMinimumValue);
                    final int _tmpMaximumValue;
                    _tmpMaximumValue = _cursor.getInt(_cursorIndexOfMaximumValue);
                    final int _tmpMaximumLength;
                    _tmpMaximumLength = _cursor.getInt(_cursorIndexOfMaximumLength);
                    final Integer _tmpValueInt;
                    if (_cursor.isNull(_cursorIndexOfValueInt)) {
                        _tmpValueInt = null;
                    } else {
                        _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
                    }
                    final String _tmpValueString;
                    if (_cursor.isNull(_cursorIndexOfValueString)) {
                        _tmpValueString = null;
                    } else {
                        _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
                    }
                    _item_2 = new SurveyQuestion(_tmpId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpQuestionType,_tmpMinimumValue,_tmpMaximumValue,_tmpMaximumLength,_tmpValueInt,_tmpValueString);
                    final ArrayList<SurveyQuestionOption> _tmpOptionsCollection_1 = _collectionOptions.get(_cursor.getLong(_cursorIndexOfId), null);
                    final ArrayList<SurveyQuestionOption> _outerObj = (_tmpOptionsCollection_1 != null ? _tmpOptionsCollection_1 : new ArrayList<SurveyQuestionOption>());
                    final SurveyQuestionFull _pojoObj = new SurveyQuestionFull();
                    _pojoObj.surveyQuestion = _item_2;
                    _pojoObj.options = _outerObj;
                    _item_1 = _pojoObj;
                    // Questions are appended in cursor order. A survey with no questions keeps the
                    // empty list it was given.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in map, keyed by question id, with the option rows whose surveyQuestionId
     * matches. Large maps are split into batches of 999, as in the question helper above.
     */
    public void __fetchRelationshipsurveyQuestionOptionAsSurveyQuestionOption(
            final LongSparseArray<ArrayList<SurveyQuestionOption>> map) {
        if (map.size() == 0) {
            return;
        }
        // check if the size is too big, if so divide;
        if(map.size() > 999) {
            LongSparseArray<ArrayList<SurveyQuestionOption>> __tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionOption>>(999);
            int __tmpIndex = 0;
            final int __limit = map.size();
            for (int __key = 0; __key < __limit; __key++) {
                __tmpInnerMap.put(map.keyAt(__key), map.valueAt(__key));
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    __fetchRelationshipsurveyQuestionOptionAsSurveyQuestionOption(__tmpInnerMap);
                    __tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionOption>>(999);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                __fetchRelationshipsurveyQuestionOptionAsSurveyQuestionOption(__tmpInnerMap);
            }
            return;
        }
        // Column order here must match the fixed indexes read below.
        final StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT `uuid`,`surveyQuestionId`,`value`,`name`,`sortOrder` FROM `survey_question_option` WHERE `surveyQuestionId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // columns are read by their position in the SELECT list above
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfSurveyQuestionId = 1;
            final int _cursorIndexOfValue = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfSortOrder = 4;
            // Each option row is appended to its question's list. Rows whose surveyQuestionId has
            // no list in map are skipped.
            while(_cursor.moveToNext()) {
                final ArrayList<SurveyQuestionOption> _tmpRelation = map.get(_cursor.getLong(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    final SurveyQuestionOption _item_1;
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final long _tmpSurveyQuestionId;
                    _tmpSurveyQuestionId = _cursor.getLong(_cursorIndexOfSurveyQuestionId);
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final int _tmpSortOrder;
                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                    _item_1 = new SurveyQuestionOption(_tmpUuid,_tmpSurveyQuestionId,_tmpValue,_tmpName,_tmpSortOrder);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Removes the survey row with obj's chatMessageUuid. No delete statement here touches that
     * survey's questions, options or answers.
     */
    @Override
    public void deleteSurvey(final Survey obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSurvey.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
