/*
 * Reads every publisher row into a list for the LiveData built by PublisherDaoImpl.observeAll,
 * running the same held statement again on each call. Rows are mapped the same way as in
 * PublisherDaoImpl.getAll, except that here the statement outlives the call and is released only
 * in finalize.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.Publisher;
import app.converters.CursorHelper;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PublisherListCallable implements Callable<List<Publisher>> {
  public final PublisherDaoImpl dao;

  /**
   * Not released after a call, because the LiveData may call again after each change to the
   * publisher table.
   */
  public final RoomSQLiteQuery _statement;

  public PublisherListCallable(final PublisherDaoImpl dao, final RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public List<Publisher> call() throws Exception {
    String _tmpUuid;
    String _tmpName;
    String _tmpPrivacyUrl;
    long _tmpId;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      // Indexes are resolved by name once per call, and a renamed or missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrivacyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyUrl");
      final List<Publisher> _result = new ArrayList<Publisher>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Publisher _item;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPrivacyUrl)) {
          _tmpPrivacyUrl = null;
        } else {
          _tmpPrivacyUrl = _cursor.getString(_cursorIndexOfPrivacyUrl);
        }
        _item = new Publisher(_tmpId,_tmpUuid,_tmpName,_tmpPrivacyUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here, because the statement must stay usable for the next call.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    _statement.release();
  }
}
