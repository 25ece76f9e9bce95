/*
 * Deletes one chat_storage row by its id; only ChatStorage.id is bound, so the object's other
 * fields have no effect on which row goes.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChatStorage;

/**
 * Delete adapter.
 */
public final class ChatStorageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatStorageDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_storage` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        final ChatStorage entity = (ChatStorage) value;
        statement.bindLong(1, entity.id);
    }
}
