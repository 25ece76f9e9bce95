/*
 * Deletes a ChatMessage by its uuid. createQuery supplies the DELETE text, bind fills its single
 * parameter from the message, and the base adapter runs the statement for each item it handles.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChatMessage;

public final class ChatMessageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatMessageDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_message` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        String str = ((ChatMessage) item).uuid;
        // A null uuid binds NULL, which matches no row, so nothing is deleted.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }
}
