package app.dao;

import app.model.ChatMessageTimetable;
import k1.f;
import k1.n_2;

public final class ChatMessageTimetableInsertAdapter extends f {
   public ChatMessageTimetableInsertAdapter(n_2 database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Replace on conflict means linking the same chat message and timetable twice leaves a
      // single row.
      return "INSERT OR REPLACE INTO `chat_message_x_timetable` (`chatMessageUuid`,`timetableUuid`) VALUES (?,?)";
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
