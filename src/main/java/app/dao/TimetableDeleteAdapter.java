package app.dao;

import app.model.Timetable;
import k1.e_2;
import k1.n_2;

public final class TimetableDeleteAdapter extends e_2 {
   public TimetableDeleteAdapter(n_2 database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // The row is matched on uuid alone; other fields of the passed timetable are not used.
      return "DELETE FROM `timetable` WHERE `uuid` = ?";
   }

   @Override
   public final void bind(o1.f statement, Object o) {
      Timetable entity = (Timetable) o;
      if (entity.uuid == null) {
         statement.N(1);
      } else {
         statement.l(1, entity.uuid);
      }

   }
}
