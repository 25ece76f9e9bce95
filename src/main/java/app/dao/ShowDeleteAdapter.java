package app.dao;

import db.AppDatabase;
import db.EntityDeletionOrUpdateAdapter;
import app.model.Show;
import sqlite.SqliteStatement;

/**
 * Deletes by primary key only, so the other fields of the show passed in do not matter.
 */
public final class ShowDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ShowDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `show` WHERE `id` = ?";
    }

    private void bindShow(Show show, SqliteStatement stmt) {
        stmt.bindLong(1, show.id);
    }

    @Override
    public void bind(SqliteStatement stmt, Object entity) {
        Show show = (Show)entity;
        this.bindShow(show, stmt);
    }
}
