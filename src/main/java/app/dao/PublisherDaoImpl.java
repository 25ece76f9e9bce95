/*
 * Implements publisher storage on a RoomDatabase with one observable query, one blocking list
 * query, and insert, update and delete, each run in its own transaction. Writes go through three
 * statement adapters that the constructor builds once over the same database. The observable query
 * hands its statement to a PublisherListCallable, which keeps it across re-runs, whereas getAll
 * releases its statement before it returns.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.Publisher;
import app.converters.CursorHelper;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

public final class PublisherDaoImpl implements MealDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Publisher> __insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Publisher> __deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<Publisher> __updateAdapter;

  /**
   * The adapters are created once so that every later write can reuse their statements.
   */
  public PublisherDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new PublisherInsertAdapter(__db);
    this.__deleteAdapter = new PublisherDeleteAdapter(__db);
    this.__updateAdapter = new PublisherUpdateAdapter(__db);
  }

  @Override
  public LiveData observeAll() {
    final String _sql = "SELECT * FROM publisher";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming the publisher table makes the LiveData re-run the callable whenever that table is
    // invalidated, and the false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"publisher"}, false, new PublisherListCallable(this, _statement));
  }

  @Override
  public void insert(final Publisher publisher) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertAdapter.insert(publisher);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Publisher publisher) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the row by id, so updating a publisher that has no stored row changes nothing, and
      // the affected-row count is ignored here.
      __updateAdapter.handle(publisher);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Publisher publisher) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapter.handle(publisher);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<Publisher> getAll() {
    final String _sql = "SELECT * FROM publisher";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _columnIndexOfPrivacyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyUrl");
      // The list is presized to the row count, so an empty table yields an empty list and never
      // null.
      final ArrayList<Publisher> _result = new ArrayList<Publisher>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Publisher _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_columnIndexOfId);
        final String _tmpUuid;
        if (_cursor.isNull(_columnIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_columnIndexOfUuid);
        }
        final String _tmpName;
        if (_cursor.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_columnIndexOfName);
        }
        final String _tmpPrivacyUrl;
        if (_cursor.isNull(_columnIndexOfPrivacyUrl)) {
          _tmpPrivacyUrl = null;
        } else {
          _tmpPrivacyUrl = _cursor.getString(_columnIndexOfPrivacyUrl);
        }
        _item = new Publisher(_tmpId,_tmpUuid,_tmpName,_tmpPrivacyUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves a single query, unlike the one on the LiveData path, so it is
      // released together with the cursor.
      _statement.release();
    }
  }
}
