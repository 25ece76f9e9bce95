/*
 * Holds the compiled UPDATE that marks due pending DATETIME messages as hit by copying
 * triggerStartDateTime into hitDateTime; callers bind the same date to both parameters.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateHitDateTimeStatement extends SharedSQLiteStatement {
    public UpdateHitDateTimeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE preloaded_chat_message SET hitDateTime = triggerStartDateTime WHERE hitDateTime is NULL AND triggerType = 'DATETIME' AND triggerStartDateTime <= ? AND (triggerEndDateTime >= ? OR triggerEndDateTime is NULL) ";
    }
}
