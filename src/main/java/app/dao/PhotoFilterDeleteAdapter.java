package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PhotoFilter;

/**
 * Deletes a photo_filter row by its `id` column, taken from the entity's id field.
 */
public final class PhotoFilterDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public PhotoFilterDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // EntityDeletionOrUpdateAdapter
    public void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((PhotoFilter) entity).id);
    }

    @Override // EntityDeletionOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `photo_filter` WHERE `id` = ?";
    }
}
