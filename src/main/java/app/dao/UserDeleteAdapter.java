package app.dao;

import app.model.User;
import room.EntityDeleteOrUpdateAdapter;
import room.RoomDatabase;
import sqlite.SupportSQLiteStatement;

/**
 * Deletes a user row by id only; the other fields of the entity are ignored.
 */
public final class UserDeleteAdapter extends EntityDeleteOrUpdateAdapter<User> {
  public UserDeleteAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `user` WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final User entity) {
    statement.bindLong(1, entity.userId);
  }
}
