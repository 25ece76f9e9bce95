/*
 * Holds the DELETE-by-uuid text for a shared statement that deleteByUuid acquires, binds and
 * releases on each call.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChatMessageDeleteQuery extends SharedSQLiteStatement {
    public ChatMessageDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chat_message where uuid = ?";
    }
}
