package app.dao;

import android.database.Cursor;

import app.model.SurveyAnswer;
import x8.CursorHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row of the given survey-answer query to a SurveyAnswer. Nullable columns map to null
 * rather than to 0 or an empty string.
 */
public final class SurveyAnswerListCallable implements Callable {
    public final SurveyDao surveyDao;
    public final k1.p_2 statement;

    public SurveyAnswerListCallable(SurveyDao surveyDao, k1.p_2 statement) {
        this.surveyDao = surveyDao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        this.statement.i();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = CursorHelper.query(this.surveyDao.database, this.statement, false);
        try {
            int idIndex = CursorHelper.getColumnIndexOrThrow(cursor, "id");
            int surveyQuestionIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "surveyQuestionId");
            int chatIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "chatId");
            int valueIntIndex = CursorHelper.getColumnIndexOrThrow(cursor, "valueInt");
            int valueStringIndex = CursorHelper.getColumnIndexOrThrow(cursor, "valueString");
            ArrayList answers = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long surveyQuestionId = cursor.getLong(surveyQuestionIdIndex);
                long chatId = cursor.getLong(chatIdIndex);
                // A NULL valueInt stays null instead of becoming 0, because cursor.getInt would
                // return 0.
                Integer valueInt = cursor.isNull(valueIntIndex) ? null : Integer.valueOf(cursor.getInt(valueIntIndex));
                answers.add(new SurveyAnswer(id, surveyQuestionId, chatId, valueInt, cursor.isNull(valueStringIndex) ? null : cursor.getString(valueStringIndex)));
            }
            return answers;
        } finally {
            cursor.close();
        }
    }
}
