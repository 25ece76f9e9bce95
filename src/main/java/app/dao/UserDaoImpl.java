/*
 * Implements user storage on a RoomDatabase, with blocking reads and transactional writes
 * alongside two LiveData queries that re-run whenever the user table changes. The insert and
 * update adapters are defined inline so that they can use the shared DateConverter, which turns
 * the profile image date into a nullable timestamp on write and back into a date on read. The
 * callables reach the same converter through their dao field. findById releases its statement
 * before returning, while a statement handed to a LiveData callable is released by that callable's
 * finalize.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import app.enums.ConstantMappings;
import app.model.User;
import app.converters.DateConverter;
import app.converters.CursorHelper;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.List;

public final class UserDaoImpl implements TrainingPlanDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<User> __insertAdapter;

  public final UserDeleteAdapter __deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<User> __updateAdapter;

  /**
   * One converter instance serves both inline adapters, findById and the two callables, so any
   * change to how dates are stored affects every path at once.
   */
  public final DateConverter __dateConverter = new DateConverter();

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting a conflicting row replace the stored one instead of failing.
        return "INSERT OR REPLACE INTO `user` (`id`,`nickname`,`phoneNumberCountryCode`,`phoneNumber`,`userProfileImageUpdatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        // The model's userId field fills the id column, and the values are bound in the same order
        // as the column list above.
        statement.bindLong(1, entity.userId);
        if (entity.nickname == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.nickname);
        }
        if (entity.phoneNumberCountryCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.phoneNumberCountryCode);
        }
        if (entity.phoneNumber == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phoneNumber);
        }
        // When the converter returns null for the date, NULL is bound instead of a number.
        final Long _tmp = __dateConverter.toTimestamp(entity.userProfileImageUpdatedAt);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__deleteAdapter = new UserDeleteAdapter(__db);
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`nickname` = ?,`phoneNumberCountryCode` = ?,`phoneNumber` = ?,`userProfileImageUpdatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        statement.bindLong(1, entity.userId);
        if (entity.nickname == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.nickname);
        }
        if (entity.phoneNumberCountryCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.phoneNumberCountryCode);
        }
        if (entity.phoneNumber == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phoneNumber);
        }
        final Long _tmp = __dateConverter.toTimestamp(entity.userProfileImageUpdatedAt);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // The sixth placeholder repeats userId for the WHERE clause, so an update never moves a
        // row to a new id; for example, a user with id 42 gives SET id = 42 … WHERE id = 42.
        statement.bindLong(6, entity.userId);
      }
    };
  }

  @Override
  public LiveData<List<User>> usersLiveData() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // AllUsersListCallable runs again each time the user table is invalidated, and it keeps the
    // statement until it is garbage-collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new AllUsersListCallable(this, _statement));
  }

  @Override
  public User findById(final long id) {
    final String _sql = "SELECT * FROM user where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound before the query runs, and the statement is released in the
    // finally block on every path.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _columnIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _columnIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _columnIndexOfUserProfileImageUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileImageUpdatedAt");
      final User _result;
      // Only the first matching row is mapped, and null is returned when no user has the given id,
      // so callers must check for null.
      if (_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_columnIndexOfId);
        final String _tmpNickname;
        if (_cursor.isNull(_columnIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_columnIndexOfNickname);
        }
        final String _tmpPhoneNumberCountryCode;
        if (_cursor.isNull(_columnIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_columnIndexOfPhoneNumberCountryCode);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_columnIndexOfPhoneNumber);
        }
        final Date _tmpUserProfileImageUpdatedAt;
        final Long _tmp;
        if (_cursor.isNull(_columnIndexOfUserProfileImageUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_columnIndexOfUserProfileImageUpdatedAt);
        }
        _tmpUserProfileImageUpdatedAt = __dateConverter.toDate(_tmp);
        _result = new User(_tmpUserId,_tmpNickname,_tmpPhoneNumberCountryCode,_tmpPhoneNumber,_tmpUserProfileImageUpdatedAt);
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
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    // Each write runs in its own transaction, and if the adapter throws, success is never marked
    // and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // Deletes by userId only, and a user with no stored row deletes nothing; that goes
      // unreported because the affected-row count is ignored.
      __deleteAdapter.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapter.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<User>> getUsers(final List<Long> ids) {
    // The SQL is assembled at call time with one placeholder per id, because an IN list of varying
    // length cannot be written as a fixed query.
    final StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT * FROM user where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For ids [7, null, 9] the text becomes SELECT * FROM user where id in (?,?,?), three
    // arguments are acquired, and they are bound as 7, NULL and 9 at indexes 1 to 3; an empty list
    // adds no placeholders and binds nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, which matches no row because a comparison with NULL is never
      // true in SQL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // From here on, the bound statement belongs to UserByIdsListCallable, which keeps the ids for
    // every re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new UserByIdsListCallable(this, _statement));
  }
}
