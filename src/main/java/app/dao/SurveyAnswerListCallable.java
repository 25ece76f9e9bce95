/*
 * Runs a prepared Room query against the survey DAO's database and returns each result row as a
 * SurveyAnswer in an ArrayList, which is empty when no rows match.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.SurveyAnswer;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SurveyAnswerListCallable implements Callable {
    public final SurveyDao surveyDao;
    public final RoomSQLiteQuery statement;

    public SurveyAnswerListCallable(SurveyDao surveyDao, RoomSQLiteQuery statement) {
        this.surveyDao = surveyDao;
        this.statement = statement;
    }

    /**
     * Releases the query only when this object is garbage-collected, so call() can run the same
     * bound query more than once.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.surveyDao.__db, this.statement, false);
        try {
            // Columns are found by name, and a missing one throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int surveyQuestionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surveyQuestionId");
            int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            int valueIntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valueInt");
            int valueStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valueString");
            ArrayList answers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long surveyQuestionId = cursor.getLong(surveyQuestionIdIndex);
                long chatId = cursor.getLong(chatIdIndex);
                // valueInt and valueString are each null when their column is NULL.
                Integer valueInt = cursor.isNull(valueIntIndex) ? null : Integer.valueOf(cursor.getInt(valueIntIndex));
                answers.add(new SurveyAnswer(id, surveyQuestionId, chatId, valueInt, cursor.isNull(valueStringIndex) ? null : cursor.getString(valueStringIndex)));
            }
            return answers;
        } finally {
            // Only the cursor is closed here; the query stays held for the next call.
            cursor.close();
        }
    }
}
