/*
 * Deletes the chat row whose id matches the given Chat; ChatDao runs it inside its delete
 * transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Chat;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDeleteAdapter extends EntityDeletionOrUpdateAdapter<Chat> {
  public ChatDeleteAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `chat` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Chat value) {
    // Only the id is bound; every other field of the Chat is ignored.
    statement.bindLong(1, value.id);
  }
}
