/*
 * Binds the row key for a Room delete of one event_type_translation row; Room prepares the DELETE
 * from createQuery and calls bind for each entity it handles.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.EventTypeTranslation;

public final class EventTypeTranslationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public EventTypeTranslationDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override 
    public void bind(SupportSQLiteStatement sqlStatement, Object object) {
        // The single placeholder is the id column, and the entity holds that value in lastUsedAt,
        // as getAll fills it.
        sqlStatement.bindLong(1, ((EventTypeTranslation) object).lastUsedAt);
    }

    @Override 
    public String createQuery() {
        return "DELETE FROM `event_type_translation` WHERE `id` = ?";
    }
}
