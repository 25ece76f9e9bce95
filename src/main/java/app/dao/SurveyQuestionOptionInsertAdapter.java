/*
 * Writes a SurveyQuestionOption into survey_question_option. bind fills the five placeholders in
 * the column order of createQuery.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyQuestionOption;

public final class SurveyQuestionOptionInsertAdapter extends EntityInsertionAdapter<SurveyQuestionOption> {
    public SurveyQuestionOptionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, an option whose uuid already exists replaces the stored row instead of
        // causing an error.
        return "INSERT OR REPLACE INTO `survey_question_option` (`uuid`,`surveyQuestionId`,`value`,`name`,`sortOrder`) VALUES (?,?,?,?,?)";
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
    }
}
