/*
 * Maps the rows of the id-filtered user query from UserDaoImpl.getUsers into User objects, running
 * that query again each time the LiveData asks for fresh data. The statement arrives with its id
 * placeholders already bound, and those bindings stay in place for every later call until finalize
 * releases it. Rows are mapped as in AllUsersListCallable: NULL text columns become null fields
 * and the profile image timestamp passes through the DAO's date converter.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.User;
import app.converters.CursorHelper;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserByIdsListCallable implements Callable<List<User>> {
  public final UserDaoImpl dao;

  /**
   * Bound once by getUsers with one argument per requested id, and it stays bound across calls.
   */
  public final RoomSQLiteQuery _statement;

  public UserByIdsListCallable(final UserDaoImpl dao, final RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public List<User> call() throws Exception {
    String _tmpNickname;
    String _tmpPhoneNumberCountryCode;
    String _tmpPhoneNumber;
    Date _tmpUserProfileImageUpdatedAt;
    long _tmpId;
    Long _tmp_1;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUserProfileImageUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileImageUpdatedAt");
      // The query has no ORDER BY, so rows need not follow the order of the id list, and ids with
      // no stored user are simply absent.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        // Reading the timestamp as a boxed Long keeps a NULL column apart from a stored 0 before
        // conversion.
        if (_cursor.isNull(_cursorIndexOfUserProfileImageUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUserProfileImageUpdatedAt);
        }
        _tmpUserProfileImageUpdatedAt = dao.__dateConverter.toDate(_tmp_1);
        _item = new User(_tmpId,_tmpNickname,_tmpPhoneNumberCountryCode,_tmpPhoneNumber,_tmpUserProfileImageUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    _statement.release();
  }
}
