/*
 * Deletes the survey row whose chatMessageUuid matches the entity's. It is the key used by the
 * survey delete methods in the DAO.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Survey;

public final class SurveyDeleteAdapter extends EntityDeletionOrUpdateAdapter<Survey> {
    public SurveyDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `survey` WHERE `chatMessageUuid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Survey value) {
        // A null uuid binds NULL, which equals no row under SQL rules, so nothing is deleted.
        if (value.chatMessageUuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.chatMessageUuid);
        }
    }
}
