/*
 * Deletes one survey_answer row per entity by its id. bind copies the answer's id into the
 * statement's single placeholder, so only a row whose id matches exactly is removed.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyAnswer;

public final class SurveyAnswerDeleteAdapter extends EntityDeletionOrUpdateAdapter<SurveyAnswer> {
    public SurveyAnswerDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `survey_answer` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyAnswer value) {
        stmt.bindLong(1, value.id);
    }
}
