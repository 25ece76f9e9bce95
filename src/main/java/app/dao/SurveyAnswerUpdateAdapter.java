/*
 * Rewrites every column of the survey_answer row whose id matches the entity's id. bind fills the
 * five SET values in column order, then the key.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyAnswer;

public final class SurveyAnswerUpdateAdapter extends EntityDeletionOrUpdateAdapter<SurveyAnswer> {
    public SurveyAnswerUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `survey_answer` SET `id` = ?,`surveyQuestionId` = ?,`chatId` = ?,`valueInt` = ?,`valueString` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyAnswer value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.surveyQuestionId);
        stmt.bindLong(3, value.chatId);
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
        // The sixth placeholder is the WHERE key, so the row is found by the same id that the
        // first placeholder writes back. If no row has that id, nothing changes.
        stmt.bindLong(6, value.id);
    }
}
