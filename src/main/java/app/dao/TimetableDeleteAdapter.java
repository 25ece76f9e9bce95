/*
 * Deletes the timetable row whose uuid matches the entity. Any other field of the entity is
 * ignored.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Timetable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class TimetableDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public TimetableDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `timetable` WHERE `uuid` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      Timetable entity = (Timetable) o;
      // A null uuid binds NULL, and `uuid = NULL` never matches, so nothing is deleted. A uuid
      // with no row is likewise no error.
      if (entity.uuid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.uuid);
      }

   }
}
