package app.dao;

import app.model.TimetableTimeSlot;
import k1.e_2;
import k1.n_2;

public final class TimeSlotDeleteAdapter extends e_2 {
   public TimeSlotDeleteAdapter(n_2 database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes one slot row by its uuid; its timetable and sibling slots remain.
      return "DELETE FROM `timetable_time_slot` WHERE `uuid` = ?";
   }

   @Override
   public final void bind(o1.f statement, Object o) {
      TimetableTimeSlot entity = (TimetableTimeSlot) o;
      if (entity.uuid == null) {
         statement.N(1);
      } else {
         statement.l(1, entity.uuid);
      }

   }
}
