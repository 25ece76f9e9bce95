/*
 * Deletes one show row by matching only its id; every other field of the passed Show is ignored,
 * and an id with no row deletes nothing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.model.Show;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShowDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ShowDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `show` WHERE `id` = ?";
    }

    private void bindShow(Show show, SupportSQLiteStatement stmt) {
        stmt.bindLong(1, show.id);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object entity) {
        // A non-Show entity fails this cast with ClassCastException.
        Show show = (Show)entity;
        this.bindShow(show, stmt);
    }
}
