package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.DateConverter;
import app.enums.ConstantMappings;
import app.model.QueueItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for the queue_item table. Rows are read by TaskQueryCallable; type and status are
 * stored by name.
 */
public final class QueueDaoImpl extends QueueDao {
  public final RoomDatabase database;

  public final DateConverter dateConverters = new DateConverter();

  private final EntityInsertionAdapter<QueueItem> __insertionAdapterOfQueueItem;

  private final EntityDeletionOrUpdateAdapter<QueueItem> __deletionAdapterOfQueueItem;

  private final EntityDeletionOrUpdateAdapter<QueueItem> __updateAdapterOfQueueItem;

  private final SharedSQLiteStatement __preparedStmtOfPickUp;

  public QueueDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfQueueItem = new EntityInsertionAdapter<QueueItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `queue_item` (`uuid`,`type`,`id`,`executeAt`,`createdAt`,`pickUpToken`,`status`,`chatId`,`message`,`userId`,`geofenceId`,`chatMessageUuid`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueueItem value) {
        bindQueueItem(stmt, value);
      }
    };
    this.__deletionAdapterOfQueueItem = new EntityDeletionOrUpdateAdapter<QueueItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `queue_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueueItem value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfQueueItem = new EntityDeletionOrUpdateAdapter<QueueItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `queue_item` SET `uuid` = ?,`type` = ?,`id` = ?,`executeAt` = ?,`createdAt` = ?,`pickUpToken` = ?,`status` = ?,`chatId` = ?,`message` = ?,`userId` = ?,`geofenceId` = ?,`chatMessageUuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueueItem value) {
        bindQueueItem(stmt, value);
        stmt.bindLong(13, value.id);
      }
    };
    this.__preparedStmtOfPickUp = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE queue_item SET pickUpToken = ?, status = 'PROCESSING' WHERE status = 'READY' AND executeAt <= ?";
      }
    };
  }

  private static void bindQueueItem(SupportSQLiteStatement stmt, QueueItem value) {
    stmt.bindString(1, value.getUuid());
    stmt.bindString(2, ConstantMappings.getQueueItemTypeName(value.getType()));
    stmt.bindLong(3, value.id);
    stmt.bindLong(4, DateConverter.toTimestamp(value.executeAt));
    stmt.bindLong(5, DateConverter.toTimestamp(value.createdAt));
    bindNullable(stmt, 6, value.name);
    stmt.bindString(7, androidx.activity.h_2.A(value.getPriority()));
    bindNullable(stmt, 8, value.chatIdValue);
    bindNullable(stmt, 9, value.note);
    bindNullable(stmt, 10, value.chatId);
    bindNullable(stmt, 11, value.geofenceId);
    bindNullable(stmt, 12, value.label);
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof Long) {
      stmt.bindLong(index, (Long) value);
    } else {
      stmt.bindString(index, (String) value);
    }
  }

  /**
   * Runs a query through TaskQueryCallable, which releases the query when it is collected.
   */
  private ArrayList<QueueItem> queryList(RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    try {
      return (ArrayList<QueueItem>) new TaskQueryCallable(this, _statement).call();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private LiveData<List<QueueItem>> observeList(RoomSQLiteQuery _statement) {
    return database.getInvalidationTracker().createLiveData(new String[]{"queue_item"}, true, new TaskQueryCallable(this, _statement));
  }

  @Override
  public QueueItem findById(long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queue_item WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final ArrayList<QueueItem> _result = queryList(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public ArrayList<QueueItem> findByPickUpToken(String pickUpToken) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queue_item WHERE pickUpToken = ? ORDER BY id", 1);
    if (pickUpToken == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pickUpToken);
    }
    return queryList(_statement);
  }

  @Override
  public LiveData<QueueItem> observeById(long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queue_item WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final TaskQueryCallable _callable = new TaskQueryCallable(this, _statement);
    return database.getInvalidationTracker().createLiveData(new String[]{"queue_item"}, true, () -> {
      final List<QueueItem> _result = _callable.call();
      return _result.isEmpty() ? null : _result.get(0);
    });
  }

  @Override
  public LiveData<QueueItem> observeByUserId(long userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queue_item WHERE userId = ?", 1);
    _statement.bindLong(1, userId);
    final TaskQueryCallable _callable = new TaskQueryCallable(this, _statement);
    return database.getInvalidationTracker().createLiveData(new String[]{"queue_item"}, true, () -> {
      final List<QueueItem> _result = _callable.call();
      return _result.isEmpty() ? null : _result.get(0);
    });
  }

  @Override
  public int pickUp(String pickUpToken, Date date) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPickUp.acquire();
    if (pickUpToken == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pickUpToken);
    }
    final Long _tmp = DateConverter.toTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, _tmp);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      __preparedStmtOfPickUp.release(_stmt);
    }
  }

  @Override
  public long insert(QueueItem queueItem) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = __insertionAdapterOfQueueItem.insertAndReturnId(queueItem);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countSince(Date start) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM queue_item WHERE createdAt >= ?", 1);
    final Long _tmp = DateConverter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return count(_statement);
  }

  @Override
  public int countAll() {
    return count(RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM queue_item", 0));
  }

  @Override
  public int countToBeProcessed() {
    return count(RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM queue_item WHERE status IN ('PREPARING', 'READY', 'PROCESSING')", 0));
  }

  private int count(RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int delete(QueueItem queueItem) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _total = __deletionAdapterOfQueueItem.handle(queueItem);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(QueueItem queueItem) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _total = __updateAdapterOfQueueItem.handle(queueItem);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<QueueItem> createWithUuid() {
    database.beginTransaction();
    try {
      final List<QueueItem> _result = super.createWithUuid();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<QueueItem>> getQueuedMessagesLive(long chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queue_item WHERE chatId = ? AND type IN ('ADD_CHAT_MESSAGE', 'ADD_CHAT_MESSAGE_WITH_PHOTO') ORDER BY id", 1);
    _statement.bindLong(1, chatId);
    return observeList(_statement);
  }
}
