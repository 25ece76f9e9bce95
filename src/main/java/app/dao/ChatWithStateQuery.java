/*
 * Callable behind ChatDao.chatsLiveData. Each call runs the chat/local_chat_state LEFT JOIN and
 * turns every row into a ChatWithState that pairs a Chat with its LocalChatState, or with null
 * when the chat has no state row. Chat columns decode through ChatDao's converters. State columns
 * decode inline: the tab index goes through CursorHelper.toTabIndex and the presence column
 * through the MembershipChange enum. Room calls it again whenever either table is invalidated, so
 * the statement is released only in finalize.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.model.Chat;
import app.model.LocalChatState;
import app.model.full.ChatWithState;
import app.triggers.MembershipChange;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatWithStateQuery implements Callable<List<ChatWithState>> {
  public final RoomSQLiteQuery _statement;

  public final ChatDao chatDao;

  public ChatWithStateQuery(ChatDao chatDao, RoomSQLiteQuery _statement) {
    this.chatDao = chatDao;
    this._statement = _statement;
  }

  @Override
  public List<ChatWithState> call() throws Exception {
    final Cursor _cursor = DBUtil.query(chatDao.__db, _statement, false);
    try {
      // Column positions are looked up by name once per call, not once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndex(_cursor, "showId");
      final int _cursorIndexOfAdminUserId = CursorUtil.getColumnIndex(_cursor, "adminUserId");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndex(_cursor, "unreadMessages");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndex(_cursor, "userIds");
      final int _cursorIndexOfInvitedUserIds = CursorUtil.getColumnIndex(_cursor, "invitedUserIds");
      final int _cursorIndexOfInvitedPhoneNumbers = CursorUtil.getColumnIndex(_cursor, "invitedPhoneNumbers");
      final int _cursorIndexOfPublicId = CursorUtil.getColumnIndex(_cursor, "publicId");
      // These state columns come from the joined table and are all NULL when the LEFT JOIN found
      // no match.
      final int _cursorIndexOfLocalChatStateId = CursorUtil.getColumnIndex(_cursor, "localChatStateId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "chatId");
      final int _cursorIndexOfNotDownloadedChatMessages = CursorUtil.getColumnIndex(_cursor, "notDownloadedChatMessages");
      final int _cursorIndexOfUnreadChatMessages = CursorUtil.getColumnIndex(_cursor, "unreadChatMessages");
      final int _cursorIndexOfUnreadInfoMessages = CursorUtil.getColumnIndex(_cursor, "unreadInfoMessages");
      final int _cursorIndexOfLastOpenedTabIndex = CursorUtil.getColumnIndex(_cursor, "lastOpenedTabIndex");
      final int _cursorIndexOfChatPresenceState = CursorUtil.getColumnIndex(_cursor, "chatPresenceState");
      // Presized to the row count; with no chats the result is an empty list.
      final List<ChatWithState> _result = new ArrayList<ChatWithState>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatWithState _item;
        final Chat _tmpChat;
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
        _tmpChat = new Chat(_tmpId,_tmpShowId,_tmpAdminUserId,_tmpUnreadMessages,_tmpUserIds,_tmpInvitedUserIds,_tmpInvitedPhoneNumbers,_tmpPublicId);
        final LocalChatState _tmpLocalChatState;
        // The state object is built unless every state column is NULL, which is how a chat with no
        // joined row looks. A state row with even one non-null column is built in full.
        if (! (_cursor.isNull(_cursorIndexOfLocalChatStateId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfNotDownloadedChatMessages) && _cursor.isNull(_cursorIndexOfUnreadChatMessages) && _cursor.isNull(_cursorIndexOfUnreadInfoMessages) && _cursor.isNull(_cursorIndexOfLastOpenedTabIndex) && _cursor.isNull(_cursorIndexOfChatPresenceState))) {
          final long _tmpLocalChatStateId;
          // Numeric state columns are read with getLong, and a NULL there reads as 0 from an
          // SQLite-backed cursor window.
          _tmpLocalChatStateId = _cursor.getLong(_cursorIndexOfLocalChatStateId);
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
          final long _tmpNotDownloadedChatMessages;
          _tmpNotDownloadedChatMessages = _cursor.getLong(_cursorIndexOfNotDownloadedChatMessages);
          final long _tmpUnreadChatMessages;
          _tmpUnreadChatMessages = _cursor.getLong(_cursorIndexOfUnreadChatMessages);
          final long _tmpUnreadInfoMessages;
          _tmpUnreadInfoMessages = _cursor.getLong(_cursorIndexOfUnreadInfoMessages);
          final Integer _tmpLastOpenedTabIndex;
          // Read as a nullable Integer, so a NULL stays distinct from 0 until toTabIndex maps it
          // to the int that the constructor takes.
          if (_cursor.isNull(_cursorIndexOfLastOpenedTabIndex)) {
            _tmpLastOpenedTabIndex = null;
          } else {
            _tmpLastOpenedTabIndex = _cursor.getInt(_cursorIndexOfLastOpenedTabIndex);
          }
          final int _tmp_3;
          _tmp_3 = CursorHelper.toTabIndex(_tmpLastOpenedTabIndex);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfChatPresenceState)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfChatPresenceState);
          }
          final MembershipChange _tmp_5;
          // A NULL presence column gives a null MembershipChange. A non-null value must exactly
          // equal an enum constant name, or valueOf throws IllegalArgumentException and the whole
          // call fails.
          if (_tmp_4 == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = MembershipChange.valueOf(_tmp_4);
          }
          _tmpLocalChatState = new LocalChatState(_tmpLocalChatStateId,_tmpChatId,_tmpNotDownloadedChatMessages,_tmpUnreadChatMessages,_tmpUnreadInfoMessages,_tmp_3,_tmp_5);
        } else {
          _tmpLocalChatState = null;
        }
        // Example: a chat with id 7 and no state row yields a ChatWithState holding chat 7 and
        // null.
        _item = new ChatWithState(_tmpChat,_tmpLocalChatState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a row fails to decode; the statement stays bound for the next
      // run.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Returns the statement to Room's pool once this Callable is garbage-collected and can no
    // longer be rerun.
    _statement.release();
  }
}
