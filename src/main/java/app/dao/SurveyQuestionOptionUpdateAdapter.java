/*
 * Rewrites every column of the survey_question_option row found by the entity's uuid. bind fills
 * the five SET values, then the WHERE key.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyQuestionOption;

public final class SurveyQuestionOptionUpdateAdapter extends EntityDeletionOrUpdateAdapter<SurveyQuestionOption> {
    public SurveyQuestionOptionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `survey_question_option` SET `uuid` = ?,`surveyQuestionId` = ?,`value` = ?,`name` = ?,`sortOrder` = ? WHERE `uuid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyQuestionOption value) {
        if (value.uuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.uuid);
        }
        stmt.bindLong(2, value.surveyQuestionId);
        if (value.value == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.value);
        }
        if (value.name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.sortOrder);
        // The sixth placeholder is the lookup key. It repeats the uuid bound first, so the key is
        // written back unchanged. A null uuid matches no row.
        if (value.uuid == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.uuid);
        }
    }
}
