package app.dao;

import app.model.ChatMessageTimetable;
import k1.e_2;
import k1.n_2;

public final class ChatMessageTimetableDeleteAdapter extends e_2 {
   public ChatMessageTimetableDeleteAdapter(n_2 database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Both columns form the match, so only the exact pair is deleted and other links of either
      // side remain.
      return "DELETE FROM `chat_message_x_timetable` WHERE `chatMessageUuid` = ? AND `timetableUuid` = ?";
   }

   @Override
   public final void bind(o1.f statement, Object o) {
      ChatMessageTimetable entity = (ChatMessageTimetable) o;
      if (entity.chatMessageUuid == null) {
         statement.N(1);
      } else {
         statement.l(1, entity.chatMessageUuid);
      }

      if (entity.timetableUuid == null) {
         statement.N(2);
      } else {
         statement.l(2, entity.timetableUuid);
      }

   }
}
