/*
 * Deletes the chat_message_x_timetable row whose chatMessageUuid and timetableUuid both match the
 * given entity. bind fills the two placeholders in the same order as the WHERE clause.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChatMessageTimetable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class ChatMessageTimetableDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public ChatMessageTimetableDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `chat_message_x_timetable` WHERE `chatMessageUuid` = ? AND `timetableUuid` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      ChatMessageTimetable entity = (ChatMessageTimetable) o;
      // A null key binds SQL NULL, and `= NULL` never matches in SQLite, so such an entity deletes
      // nothing.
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
