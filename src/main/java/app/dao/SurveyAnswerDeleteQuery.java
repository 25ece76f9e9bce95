/*
 * A shared prepared DELETE that removes every survey_answer row for one chat and question. The
 * first placeholder takes chatId and the second takes surveyQuestionId.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SurveyAnswerDeleteQuery extends SharedSQLiteStatement {
    public SurveyAnswerDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM survey_answer WHERE  chatId = ? AND surveyQuestionId = ?";
        return _query;
    }
}
