/*
 * Gives Room the UPDATE for one event_type_translation row, rewriting every column of the row that
 * matches the entity's id.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.EventTypeTranslation;

public final class EventTypeTranslationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public EventTypeTranslationUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override 
    public void bind(SupportSQLiteStatement sqlStatement, Object object) {
        EventTypeTranslation eventTypeTranslation = (EventTypeTranslation) object;
        // Slots 1 to 3 take the three text fields, and a null field binds as SQL NULL.
        String str = eventTypeTranslation.eventType;
        if (str == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, str);
        }
        String str2 = eventTypeTranslation.label;
        if (str2 == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, str2);
        }
        String str3 = eventTypeTranslation.translation;
        if (str3 == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, str3);
        }
        // lastUsedAt fills both the new id (slot 4) and the WHERE key (slot 5), so the key is
        // written back unchanged; for example, lastUsedAt 7 gives SET id = 7 WHERE id = 7.
        sqlStatement.bindLong(4, eventTypeTranslation.lastUsedAt);
        sqlStatement.bindLong(5, eventTypeTranslation.lastUsedAt);
    }

    @Override 
    public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict and raises it as an exception.
        return "UPDATE OR ABORT `event_type_translation` SET `eventType` = ?,`label` = ?,`translation` = ?,`id` = ? WHERE `id` = ?";
    }
}
