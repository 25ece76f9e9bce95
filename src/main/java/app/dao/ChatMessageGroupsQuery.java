/*
 * Maps rows that have chatMessageUuid and timetableUuid columns into ChatMessageTimetableFull
 * items, each carrying the TimetableFull list for its timetableUuid. It reads the cursor twice
 * inside one transaction on the TimetableDaoImpl's database. A first pass gathers the distinct
 * timetable keys, fillTimetableSlots is handed that map, and a second pass builds the items from
 * it. The statement is kept for reruns and released only in finalize.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import app.model.ChatMessageTimetable;
import app.model.full.ChatMessageTimetableFull;
import app.model.full.TimetableFull;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageGroupsQuery implements Callable<List<ChatMessageTimetableFull>> {
  public final RoomSQLiteQuery _statement;

  public final TimetableDaoImpl timetableDaoImpl;

  public ChatMessageGroupsQuery(TimetableDaoImpl timetableDaoImpl, RoomSQLiteQuery _statement) {
    this.timetableDaoImpl = timetableDaoImpl;
    this._statement = _statement;
  }

  @Override
  public List<ChatMessageTimetableFull> call() throws Exception {
    timetableDaoImpl.__db.beginTransaction();
    try {
      // true lets Room copy the rows into an in-memory cursor before the two passes below.
      final Cursor _cursor = DBUtil.query(timetableDaoImpl.__db, _statement, true);
      try {
        final int _cursorIndexOfChatMessageUuid = CursorUtil.getColumnIndex(_cursor, "chatMessageUuid");
        final int _cursorIndexOfTimetableUuid = CursorUtil.getColumnIndex(_cursor, "timetableUuid");
        final ArrayMap<String, ArrayList<TimetableFull>> _collectionTimetableFullList = new ArrayMap<String, ArrayList<TimetableFull>>();
        while (_cursor.moveToNext()) {
          final String _key;
          _key = _cursor.getString(_cursorIndexOfTimetableUuid);
          // Each distinct key gets one empty list; a repeated key finds the existing entry and
          // adds nothing.
          if (_collectionTimetableFullList.getOrDefault(_key, null) == null) {
            _collectionTimetableFullList.put(_key, new ArrayList<TimetableFull>());
          }
        }
        // Rewinds to before the first row so that the next moveToNext starts the second pass at
        // row 0. Without this, the second loop would add nothing.
        _cursor.moveToPosition(-1);
        // Receives the keyed map; whatever it puts into those lists is what the items below carry.
        timetableDaoImpl.fillTimetableSlots(_collectionTimetableFullList);
        final List<ChatMessageTimetableFull> _result = new ArrayList<ChatMessageTimetableFull>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageTimetableFull _item;
          final ChatMessageTimetable _tmpChatMessageTimetable;
          final String _tmpChatMessageUuid;
          if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
            _tmpChatMessageUuid = null;
          } else {
            _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid);
          }
          final String _tmpTimetableUuid;
          if (_cursor.isNull(_cursorIndexOfTimetableUuid)) {
            _tmpTimetableUuid = null;
          } else {
            _tmpTimetableUuid = _cursor.getString(_cursorIndexOfTimetableUuid);
          }
          _tmpChatMessageTimetable = new ChatMessageTimetable(_tmpChatMessageUuid,_tmpTimetableUuid);
          ArrayList<TimetableFull> _tmpTimetableFullList;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfTimetableUuid);
          final ArrayList<TimetableFull> _timetableFullListItem;
          // Rows with the same timetableUuid receive the same ArrayList instance, so a change to
          // one item's list shows on the others. A key missing from the map gets a fresh empty
          // list, so timetableFullList is never null.
          _timetableFullListItem = _collectionTimetableFullList.getOrDefault(_tmpKey, null);
          if (_timetableFullListItem != null) {
            _tmpTimetableFullList = _timetableFullListItem;
          } else {
            _tmpTimetableFullList = new ArrayList<TimetableFull>();
          }
          _item = new ChatMessageTimetableFull();
          _item.chatMessageTimetable = _tmpChatMessageTimetable;
          _item.timetableFullList = _tmpTimetableFullList;
          _result.add(_item);
        }
        // Marked successful only after both passes; an exception leaves it unmarked, and
        // endTransaction then rolls back.
        timetableDaoImpl.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      timetableDaoImpl.__db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Released in finalize instead of at the end of call, because the same statement runs again on
    // each call.
    _statement.release();
  }
}
