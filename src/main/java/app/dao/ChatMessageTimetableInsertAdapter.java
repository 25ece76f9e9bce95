/*
 * Writes one chat message to timetable link row with INSERT OR REPLACE, binding chatMessageUuid
 * and then timetableUuid in column-list order.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChatMessageTimetable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class ChatMessageTimetableInsertAdapter extends EntityInsertionAdapter {
   public ChatMessageTimetableInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // If the new row clashes with a unique or primary key, SQLite deletes the old row first
      // instead of failing. Without a clash it simply adds a row.
      return "INSERT OR REPLACE INTO `chat_message_x_timetable` (`chatMessageUuid`,`timetableUuid`) VALUES (?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      ChatMessageTimetable entity = (ChatMessageTimetable) o;
      if (entity.chatMessageUuid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.chatMessageUuid);
      }

      if (entity.timetableUuid == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.timetableUuid);
      }

   }
}
