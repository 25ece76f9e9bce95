/*
 * Callable behind ChatDao.getChat. Each call runs the bound one-id select on ChatDao's database
 * and maps the first row to a Chat, or returns null when there is no row. It reuses ChatDao's list
 * converters, so rows decode the same way as in findById. The pooled statement stays bound between
 * calls and goes back to the pool only in finalize.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.model.Chat;
import app.converters.CursorHelper;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatSingleQuery implements Callable<Chat> {
  public final RoomSQLiteQuery _statement;

  public final ChatDao chatDao;

  public ChatSingleQuery(ChatDao chatDao, RoomSQLiteQuery _statement) {
    this.chatDao = chatDao;
    this._statement = _statement;
  }

  @Override
  public Chat call() throws Exception {
    // No transaction is opened and the cursor is not copied, because reading a single row needs
    // only one pass.
    final Cursor _cursor = DBUtil.query(chatDao.__db, _statement, false);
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
      // An empty result, for example after the chat has been deleted, gives null, and the LiveData
      // passes that null to its observers.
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
        // A NULL list column is passed to the converter as null rather than read as a string.
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserIds);
        }
        final List<Long> _tmpUserIds;
        _tmpUserIds = chatDao.__longListConverter.toList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInvitedUserIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInvitedUserIds);
        }
        final List<Long> _tmpInvitedUserIds;
        _tmpInvitedUserIds = chatDao.__longListConverter.toList(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfInvitedPhoneNumbers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfInvitedPhoneNumbers);
        }
        final List<String> _tmpInvitedPhoneNumbers;
        _tmpInvitedPhoneNumbers = chatDao.__listConverter.toList(_tmp_2);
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
      // Only the cursor is closed here; the statement must stay usable for the next call that an
      // invalidation triggers.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Returns the statement to Room's pool once this Callable is garbage-collected.
    _statement.release();
  }
}
