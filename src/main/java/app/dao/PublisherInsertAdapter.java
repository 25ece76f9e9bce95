/*
 * Supplies the insert statement for a Publisher and binds its four fields in column order, and
 * because of OR REPLACE, inserting a row that conflicts with a stored one replaces it instead of
 * failing.
 */
package app.dao;

import app.model.Publisher;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PublisherInsertAdapter extends EntityInsertionAdapter<Publisher> {
  public PublisherInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `publisher` (`id`,`uuid`,`name`,`privacyUrl`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Publisher entity) {
    statement.bindLong(1, entity.id);
    // Each string field is checked for null first, so a missing value is stored as NULL.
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
  }
}
