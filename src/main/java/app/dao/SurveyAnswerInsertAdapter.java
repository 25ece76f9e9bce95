/*
 * Inserts a SurveyAnswer into survey_answer. bind fills the five placeholders in the same order as
 * the column list in createQuery.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyAnswer;

public final class SurveyAnswerInsertAdapter extends EntityInsertionAdapter<SurveyAnswer> {
    public SurveyAnswerInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. SQLite can then assign a fresh id if id is an
        // integer primary key, while any other id is stored as given. OR ABORT makes an insert
        // whose id already exists throw instead of replacing the row.
        return "INSERT OR ABORT INTO `survey_answer` (`id`,`surveyQuestionId`,`chatId`,`valueInt`,`valueString`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyAnswer value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.surveyQuestionId);
        stmt.bindLong(3, value.chatId);
        // valueInt and valueString are nullable, so an absent value is stored as SQL NULL rather
        // than 0 or an empty string.
        if (value.valueInt == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.valueInt);
        }
        if (value.valueString == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.valueString);
        }
    }
}
