/*
 * Deletes the survey_question row whose id equals the entity's id. Only the question row is
 * removed; option and answer rows are left in place.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyQuestion;

public final class SurveyQuestionDeleteAdapter extends EntityDeletionOrUpdateAdapter<SurveyQuestion> {
    public SurveyQuestionDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `survey_question` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyQuestion value) {
        stmt.bindLong(1, value.id);
    }
}
