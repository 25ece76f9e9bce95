/*
 * Deletes the survey_question_option row whose uuid equals the entity's uuid. That uuid is the
 * only value bound.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyQuestionOption;

public final class SurveyQuestionOptionDeleteAdapter extends EntityDeletionOrUpdateAdapter<SurveyQuestionOption> {
    public SurveyQuestionOptionDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `survey_question_option` WHERE `uuid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyQuestionOption value) {
        // A null uuid binds NULL, which matches no row under SQL rules, so the delete removes
        // nothing.
        if (value.uuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.uuid);
        }
    }
}
