/*
 * Writes a whole SurveyQuestion into survey_question. bind fills the ten placeholders in the same
 * order as the column list in createQuery.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SurveyQuestion;

public final class SurveyQuestionInsertAdapter extends EntityInsertionAdapter<SurveyQuestion> {
    public SurveyQuestionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, saving a question whose id already exists removes the old row and
        // inserts this one, instead of failing.
        return "INSERT OR REPLACE INTO `survey_question` (`id`,`surveyId`,`name`,`description`,`questionType`,`minimumValue`,`maximumValue`,`maximumLength`,`valueInt`,`valueString`) VALUES (?,?,?,?,?,?,?,?,?,?)";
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
        // The minimum, maximum and length limits are plain ints and are always bound. Only name,
        // description, questionType, valueInt and valueString can be stored as NULL.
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
    }
}
