/*
 * Deletes a preloaded_chat_message row by uuid alone, binding only that field from the entity; a
 * null uuid binds NULL, which matches no row.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PreloadedChatMessage;

public final class PreloadedChatMessageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public PreloadedChatMessageDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Only uuid is read, so the entity needs no other fields set.
        String str = ((PreloadedChatMessage) obj).uuid;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `preloaded_chat_message` WHERE `uuid` = ?";
    }
}
