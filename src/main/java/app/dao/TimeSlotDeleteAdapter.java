/*
 * Deletes the timetable_time_slot row whose uuid equals the given slot's uuid. Only the key is
 * bound, so the slot's other fields have no effect on which row goes.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.TimetableTimeSlot;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class TimeSlotDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public TimeSlotDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `timetable_time_slot` WHERE `uuid` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      TimetableTimeSlot entity = (TimetableTimeSlot) o;
      // A null uuid binds NULL, which matches no row.
      if (entity.uuid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.uuid);
      }

   }
}
