/*
 * Gives Room the INSERT statement for event_type_translation and fills its four placeholders from
 * an entity, in the column order the SQL lists.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.EventTypeTranslation;

public final class EventTypeTranslationInsertAdapter extends EntityInsertionAdapter {

    @Override 
    public void bind(SupportSQLiteStatement sqlStatement, Object object) {
        EventTypeTranslation eventTypeTranslation = (EventTypeTranslation) object;
        // A null text field binds SQL NULL, since bindString does not take null.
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
        // Slot 4 is the id column, taken from lastUsedAt.
        sqlStatement.bindLong(4, eventTypeTranslation.lastUsedAt);
    }

    @Override 
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity without an id is not stored under key 0;
        // OR ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `event_type_translation` (`eventType`,`label`,`translation`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    public EventTypeTranslationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
