/*
 * Reads and writes rows of the chat table as Chat objects through Room. Writes go through three
 * adapters built in the constructor: an insert, an update and a ChatDeleteAdapter delete, with
 * each call wrapped in its own transaction. The one-shot reads, findById and getAll, run a pooled
 * query, map each row to a Chat with the shared list converters, and release the statement at
 * once. The LiveData reads instead hand the bound statement to a Callable (ChatSingleQuery,
 * ChatQueryCallable or ChatWithStateQuery) that Room reruns whenever the listed tables change.
 * Those Callables read __db and the converter fields of this same instance.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.LongListConverter;
import app.converters.ListConverter;
import app.model.Chat;
import app.model.full.ChatWithState;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao implements CartDao {
  // Database that every statement and transaction in this class runs against; the query Callables
  // also read it.
  public final RoomDatabase __db;

  // Binds all eight Chat fields in column order; the list fields are stored as converter strings,
  // and a null publicId is stored as SQL NULL.
  public final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  public final ChatDeleteAdapter __deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  // Turns userIds and invitedUserIds into their stored string and back; the Callables in this
  // package use this same instance.
  public final LongListConverter __longListConverter = new LongListConverter();

  // Same role for the string list invitedPhoneNumbers.
  public final ListConverter __listConverter = new ListConverter();

  public final CursorHelper __cursorHelper = new CursorHelper();

  // Builds the three write adapters once per DAO, so each reuses its prepared statement across
  // calls.
  public ChatDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a new row that collides on a unique constraint replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `chat` (`id`,`showId`,`adminUserId`,`unreadMessages`,`userIds`,`invitedUserIds`,`invitedPhoneNumbers`,`publicId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Chat value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.showId);
        statement.bindLong(3, value.adminUserId);
        statement.bindLong(4, value.unreadMessages);
        final String _tmp = __longListConverter.fromList(value.userIds);
        statement.bindString(5, _tmp);
        final String _tmp_1 = __longListConverter.fromList(value.invitedUserIds);
        statement.bindString(6, _tmp_1);
        final String _tmp_2 = __listConverter.fromList(value.invitedPhoneNumbers);
        statement.bindString(7, _tmp_2);
        // publicId is the one field here with an explicit NULL path; the converted list strings go
        // straight to bindString.
        if (value.publicId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.publicId);
        }
      }
    };
    this.__deleteAdapter = new ChatDeleteAdapter(__db);
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint conflict aborts the statement with an exception, and the
        // transaction in update() then rolls back.
        return "UPDATE OR ABORT `chat` SET `id` = ?,`showId` = ?,`adminUserId` = ?,`unreadMessages` = ?,`userIds` = ?,`invitedUserIds` = ?,`invitedPhoneNumbers` = ?,`publicId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Chat value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.showId);
        statement.bindLong(3, value.adminUserId);
        statement.bindLong(4, value.unreadMessages);
        final String _tmp = __longListConverter.fromList(value.userIds);
        statement.bindString(5, _tmp);
        final String _tmp_1 = __longListConverter.fromList(value.invitedUserIds);
        statement.bindString(6, _tmp_1);
        final String _tmp_2 = __listConverter.fromList(value.invitedPhoneNumbers);
        statement.bindString(7, _tmp_2);
        if (value.publicId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.publicId);
        }
        // The ninth parameter is the WHERE key and gets the same value.id as position 1. The row
        // is therefore found by the Chat's own id, and an update never moves a row to a different
        // id.
        statement.bindLong(9, value.id);
      }
    };
  }

  @Override
  public long insert(final Chat model) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; with OR REPLACE this is the new row even when
      // an old one was replaced.
      long _result = __insertionAdapterOfChat.insertAndReturnId(model);
      // Reached only when the insert did not throw; otherwise endTransaction in the finally block
      // rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Chat model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no chat row had this id.
      int _total = __updateAdapterOfChat.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Chat model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows deleted by id; 0 when the chat was not stored.
      int _total = __deleteAdapter.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Chat findById(final long id) {
    final String _sql = "SELECT * FROM chat where id = ?";
    // Pooled statement with one argument slot; it is released in the finally block below, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly, without being copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndex(_cursor, "showId");
      final int _cursorIndexOfAdminUserId = CursorUtil.getColumnIndex(_cursor, "adminUserId");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndex(_cursor, "unreadMessages");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndex(_cursor, "userIds");
      final int _cursorIndexOfInvitedUserIds = CursorUtil.getColumnIndex(_cursor, "invitedUserIds");
      final int _cursorIndexOfInvitedPhoneNumbers = CursorUtil.getColumnIndex(_cursor, "invitedPhoneNumbers");
      final int _cursorIndexOfPublicId = CursorUtil.getColumnIndex(_cursor, "publicId");
      final Chat _result;
      // Only the first row is mapped; an empty result gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final long _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getLong(_cursorIndexOfAdminUserId);
        final long _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getLong(_cursorIndexOfUnreadMessages);
        final String _tmp;
        // A NULL list column reaches the converter as null; what list comes back is up to the
        // converter.
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserIds);
        }
        final List<Long> _tmpUserIds;
        _tmpUserIds = __longListConverter.toList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInvitedUserIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInvitedUserIds);
        }
        final List<Long> _tmpInvitedUserIds;
        _tmpInvitedUserIds = __longListConverter.toList(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfInvitedPhoneNumbers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfInvitedPhoneNumbers);
        }
        final List<String> _tmpInvitedPhoneNumbers;
        _tmpInvitedPhoneNumbers = __listConverter.toList(_tmp_2);
        final String _tmpPublicId;
        if (_cursor.isNull(_cursorIndexOfPublicId)) {
          _tmpPublicId = null;
        } else {
          _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId);
        }
        _result = new Chat(_tmpId,_tmpShowId,_tmpAdminUserId,_tmpUnreadMessages,_tmpUserIds,_tmpInvitedUserIds,_tmpInvitedPhoneNumbers,_tmpPublicId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Chat> getChat(final long id) {
    final String _sql = "SELECT * FROM chat where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room reruns ChatSingleQuery each time the chat table is invalidated while the LiveData has
    // active observers. The statement is not released here because the Callable reuses it for
    // every rerun and releases it itself.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat"}, false, new ChatSingleQuery(this, _statement));
  }

  @Override
  public LiveData<ChatWithState> getChatLive(final long chatId) {
    // The LEFT JOIN keeps a chat that has no local_chat_state row; that chat's state columns then
    // come back NULL.
    final String _sql = "SELECT chat.*, local_chat_state.* FROM chat LEFT JOIN local_chat_state ON chat.id = local_chat_state.chatId WHERE chat.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // An invalidation of either table, chat or local_chat_state, triggers a new query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat", "local_chat_state"}, false, new ChatQueryCallable(this, _statement));
  }

  @Override
  public ArrayList<Chat> getAll() {
    final String _sql = "SELECT * FROM chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // There are no arguments, so the pooled statement needs no bindings.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndex(_cursor, "showId");
      final int _cursorIndexOfAdminUserId = CursorUtil.getColumnIndex(_cursor, "adminUserId");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndex(_cursor, "unreadMessages");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndex(_cursor, "userIds");
      final int _cursorIndexOfInvitedUserIds = CursorUtil.getColumnIndex(_cursor, "invitedUserIds");
      final int _cursorIndexOfInvitedPhoneNumbers = CursorUtil.getColumnIndex(_cursor, "invitedPhoneNumbers");
      final int _cursorIndexOfPublicId = CursorUtil.getColumnIndex(_cursor, "publicId");
      // Presized to the row count; an empty table gives an empty list, never null.
      final ArrayList<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chat _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final long _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getLong(_cursorIndexOfAdminUserId);
        final long _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getLong(_cursorIndexOfUnreadMessages);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserIds);
        }
        final List<Long> _tmpUserIds;
        _tmpUserIds = __longListConverter.toList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInvitedUserIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInvitedUserIds);
        }
        final List<Long> _tmpInvitedUserIds;
        _tmpInvitedUserIds = __longListConverter.toList(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfInvitedPhoneNumbers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfInvitedPhoneNumbers);
        }
        final List<String> _tmpInvitedPhoneNumbers;
        _tmpInvitedPhoneNumbers = __listConverter.toList(_tmp_2);
        final String _tmpPublicId;
        if (_cursor.isNull(_cursorIndexOfPublicId)) {
          _tmpPublicId = null;
        } else {
          _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId);
        }
        _item = new Chat(_tmpId,_tmpShowId,_tmpAdminUserId,_tmpUnreadMessages,_tmpUserIds,_tmpInvitedUserIds,_tmpInvitedPhoneNumbers,_tmpPublicId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatWithState>> chatsLiveData() {
    final String _sql = "SELECT chat.*, local_chat_state.* FROM chat LEFT JOIN local_chat_state ON chat.id = local_chat_state.chatId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same pattern as getChatLive but over every chat; ChatWithStateQuery turns each joined row
    // into a ChatWithState.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat", "local_chat_state"}, false, new ChatWithStateQuery(this, _statement));
  }
}
