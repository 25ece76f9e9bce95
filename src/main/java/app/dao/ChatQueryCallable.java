/*
 * Runs a query that joins a chat with its local chat state and maps at most the first row into a
 * ChatWithState, returning null when the query yields no rows. Chat columns always produce a Chat,
 * with its id and phone number lists decoded from stored strings by the DAO's converters. The
 * local-state columns produce a LocalChatState only when at least one of them is non-null. As with
 * the other callables in this package, the statement is held across calls and released only in
 * finalize, so each call re-runs the same bound query.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.Chat;
import app.model.LocalChatState;
import app.model.full.ChatWithState;
import app.triggers.MembershipChange;
import app.converters.CursorHelper;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChatQueryCallable implements Callable<ChatWithState> {
  public final ChatDao dao;

  /**
   * Held for the callable's whole lifetime, and its bound arguments are reused on every call.
   */
  public final RoomSQLiteQuery _statement;

  public ChatQueryCallable(final ChatDao dao, final RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public ChatWithState call() throws Exception {
    // The cursor is closed in the finally block on every path, including when a list converter or
    // MembershipChange.valueOf throws.
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      Chat _chat;
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,"id");
      final int _columnIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor,"showId");
      final int _columnIndexOfAdminUserId = CursorUtil.getColumnIndexOrThrow(_cursor,"adminUserId");
      final int _columnIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor,"unreadMessages");
      final int _columnIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor,"userIds");
      final int _columnIndexOfInvitedUserIds = CursorUtil.getColumnIndexOrThrow(_cursor,"invitedUserIds");
      final int _columnIndexOfInvitedPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor,"invitedPhoneNumbers");
      final int _columnIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor,"publicId");
      // The local state's id is read from the localChatStateId column and not from id, which
      // already supplies the chat's own id.
      final int _columnIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor,"localChatStateId");
      final int _columnIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor,"chatId");
      final int _columnIndexOfNotDownloadedChatMessages = CursorUtil.getColumnIndexOrThrow(_cursor,"notDownloadedChatMessages");
      final int _columnIndexOfUnreadChatMessages = CursorUtil.getColumnIndexOrThrow(_cursor,"unreadChatMessages");
      final int _columnIndexOfUnreadInfoMessages = CursorUtil.getColumnIndexOrThrow(_cursor,"unreadInfoMessages");
      final int _columnIndexOfLastOpenedTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"lastOpenedTabIndex");
      final int _columnIndexOfChatPresenceState = CursorUtil.getColumnIndexOrThrow(_cursor,"chatPresenceState");
      final ChatWithState _result;
      // Only the first row is read and any further rows are ignored, while an empty result makes
      // call return null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_columnIndexOfId);
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_columnIndexOfShowId);
        final long _tmpAdminUserId;
        _tmpAdminUserId = _cursor.getLong(_columnIndexOfAdminUserId);
        final long _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getLong(_columnIndexOfUnreadMessages);
        final String _tmp;
        // Stored lists arrive as text, and a NULL column is passed to the converter as null
        // instead of being read as a string.
        if (_cursor.isNull(_columnIndexOfUserIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_columnIndexOfUserIds);
        }
        final List _tmpUserIds;
        // User ids and invited user ids go through the long-list converter, while invited phone
        // numbers below use the plain list converter.
        _tmpUserIds = dao.__longListConverter.toList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_columnIndexOfInvitedUserIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_columnIndexOfInvitedUserIds);
        }
        final List _tmpInvitedUserIds;
        _tmpInvitedUserIds = dao.__longListConverter.toList(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_columnIndexOfInvitedPhoneNumbers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_columnIndexOfInvitedPhoneNumbers);
        }
        final List _tmpInvitedPhoneNumbers;
        _tmpInvitedPhoneNumbers = dao.__listConverter.toList(_tmp_2);
        final String _tmpPublicId;
        if (_cursor.isNull(_columnIndexOfPublicId)) {
          _tmpPublicId = null;
        } else {
          _tmpPublicId = _cursor.getString(_columnIndexOfPublicId);
        }
        _chat = new Chat(_tmpId,_tmpShowId,_tmpAdminUserId,_tmpUnreadMessages,_tmpUserIds,_tmpInvitedUserIds,_tmpInvitedPhoneNumbers,_tmpPublicId);
        final LocalChatState _tmpLocalChatState;
        // The joined local chat state is absent when all of its columns are null
        if (!(_cursor.isNull(_columnIndexOfId_1) && _cursor.isNull(_columnIndexOfChatId) && _cursor.isNull(_columnIndexOfNotDownloadedChatMessages) && _cursor.isNull(_columnIndexOfUnreadChatMessages) && _cursor.isNull(_columnIndexOfUnreadInfoMessages) && _cursor.isNull(_columnIndexOfLastOpenedTabIndex) && _cursor.isNull(_columnIndexOfChatPresenceState))) {
          final long _tmpId_1;
          // Once any local-state column is set, these numeric columns are read with getLong and no
          // null check, unlike the tab index and presence state further down.
          _tmpId_1 = _cursor.getLong(_columnIndexOfId_1);
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_columnIndexOfChatId);
          final long _tmpNotDownloadedChatMessages;
          _tmpNotDownloadedChatMessages = _cursor.getLong(_columnIndexOfNotDownloadedChatMessages);
          final long _tmpUnreadChatMessages;
          _tmpUnreadChatMessages = _cursor.getLong(_columnIndexOfUnreadChatMessages);
          final long _tmpUnreadInfoMessages;
          _tmpUnreadInfoMessages = _cursor.getLong(_columnIndexOfUnreadInfoMessages);
          // The tab index is boxed so a NULL column reaches CursorHelper.toTabIndex as null, and
          // that helper yields the plain int that LocalChatState takes.
          final Integer _tmp_3;
          if (_cursor.isNull(_columnIndexOfLastOpenedTabIndex)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_columnIndexOfLastOpenedTabIndex);
          }
          final int _tmpLastOpenedTabIndex;
          _tmpLastOpenedTabIndex = CursorHelper.toTabIndex(_tmp_3);
          final MembershipChange _tmpChatPresenceState;
          final String _tmp_4;
          if (_cursor.isNull(_columnIndexOfChatPresenceState)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_columnIndexOfChatPresenceState);
          }
          // The presence state is stored as an enum constant's name, and valueOf throws
          // IllegalArgumentException for text that matches no MembershipChange constant; that
          // exception escapes call after the cursor has been closed.
          if (_tmp_4 == null) {
            _tmpChatPresenceState = null;
          } else {
            _tmpChatPresenceState = MembershipChange.valueOf(_tmp_4);
          }
          _tmpLocalChatState = new LocalChatState(_tmpId_1,_tmpChatId,_tmpNotDownloadedChatMessages,_tmpUnreadChatMessages,_tmpUnreadInfoMessages,_tmpLastOpenedTabIndex,_tmpChatPresenceState);
        } else {
          _tmpLocalChatState = null;
        }
        // The local state may be null here, so callers of this query must handle a chat that has
        // no local state.
        _result = new ChatWithState(_chat,_tmpLocalChatState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the statement to Room when the callable is garbage-collected, because call never
    // releases it.
    _statement.release();
  }
}
