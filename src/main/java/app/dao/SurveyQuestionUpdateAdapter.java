/*
 * Rewrites every column of the survey_question row whose id matches the entity's id. bind fills
 * the ten SET values in column order.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyQuestion;

public final class SurveyQuestionUpdateAdapter extends EntityDeletionOrUpdateAdapter<SurveyQuestion> {
    public SurveyQuestionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR ABORT, a constraint violation makes the statement throw and undoes its change
        // instead of writing part of the row.
        return "UPDATE OR ABORT `survey_question` SET `id` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`questionType` = ?,`minimumValue` = ?,`maximumValue` = ?,`maximumLength` = ?,`valueInt` = ?,`valueString` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SurveyQuestion value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.surveyId);
        if (value.name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.name);
        }
        if (value.description == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.description);
        }
        if (value.questionType == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.questionType);
        }
        stmt.bindLong(6, value.minimumValue);
        stmt.bindLong(7, value.maximumValue);
        stmt.bindLong(8, value.maximumLength);
        if (value.valueInt == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.valueInt);
        }
        if (value.valueString == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.valueString);
        }
        // The eleventh placeholder is the WHERE key. It uses the same id that placeholder 1
        // writes, so the question's id cannot change through this update.
        stmt.bindLong(11, value.id);
    }
}
