/*
 * Supplies the update statement for a Publisher, which rewrites all four columns of the row whose
 * id matches, and OR ABORT makes a constraint violation abort the statement.
 */
package app.dao;

import app.model.Publisher;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PublisherUpdateAdapter extends EntityDeletionOrUpdateAdapter<Publisher> {
  public PublisherUpdateAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `publisher` SET `id` = ?,`uuid` = ?,`name` = ?,`privacyUrl` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Publisher entity) {
    statement.bindLong(1, entity.id);
    if (entity.uuid == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.uuid);
    }
    if (entity.name == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.name);
    }
    if (entity.privacyUrl == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.privacyUrl);
    }
    // The fifth placeholder is the WHERE id, bound from the same field as the first, so the stored
    // id never changes; for example, a publisher with id 5 gives SET id = 5 … WHERE id = 5.
    statement.bindLong(5, entity.id);
  }
}
