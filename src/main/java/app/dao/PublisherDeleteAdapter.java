/*
 * Supplies the delete statement for a Publisher, keyed only on its id, so no other field of the
 * passed entity affects which row is removed.
 */
package app.dao;

import app.model.Publisher;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PublisherDeleteAdapter extends EntityDeletionOrUpdateAdapter<Publisher> {
  public PublisherDeleteAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `publisher` WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Publisher entity) {
    statement.bindLong(1, entity.id);
  }
}
