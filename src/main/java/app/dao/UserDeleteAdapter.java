/*
 * Supplies the delete statement for a User, keyed only on userId bound to the id column, so no
 * other field of the passed user affects which row is removed.
 */
package app.dao;

import app.model.User;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter<User> {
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
