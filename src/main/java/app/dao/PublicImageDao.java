/*
 * Stores PublicImage rows in the public_image table, keyed by an ImageKey in its converted string
 * form. Writes run through three adapters built in the constructor; each call is wrapped in its
 * own transaction and discards the row count. The one read, findByKey, looks up a row by the
 * converted key and returns null when nothing matches.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PublicImage;
import app.triggers.ImageKey;
import app.converters.CursorHelper;
import app.converters.ImageKeyConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicImageDao implements NoteDao {
  // Database that every statement and transaction here runs against.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PublicImage> __insertionAdapterOfPublicImage;

  public final EntityDeletionOrUpdateAdapter<PublicImage> __deletionAdapterOfPublicImage;

  public final EntityDeletionOrUpdateAdapter<PublicImage> __updateAdapterOfPublicImage;

  // Converts ImageKey to its stored string and back; every bind and lookup on
  // imageKey goes through it.
  public final ImageKeyConverter __imageKeyConverter = new ImageKeyConverter();

  public PublicImageDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicImage = new EntityInsertionAdapter<PublicImage>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this insert act as an upsert: a new row that collides on a
        // unique constraint replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `public_image` (`imageKey`,`url`,`width`,`height`,`format`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PublicImage value) {
        // A key that the converter maps to null is stored as SQL NULL.
        final String _tmp = __imageKeyConverter.fromImageKey(value.imageKey);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (value.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.url);
        }
        // Width and height have no null path and are always written as integers.
        statement.bindLong(3, value.width);
        statement.bindLong(4, value.height);
        if (value.format == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.format);
        }
      }
    };
    this.__deletionAdapterOfPublicImage = new EntityDeletionOrUpdateAdapter<PublicImage>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on the converted key string alone; the other PublicImage fields are
        // ignored.
        return "DELETE FROM `public_image` WHERE `imageKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PublicImage value) {
        final String _tmp = __imageKeyConverter.fromImageKey(value.imageKey);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfPublicImage = new EntityDeletionOrUpdateAdapter<PublicImage>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint conflict throws, and the surrounding transaction in
        // update() rolls back.
        return "UPDATE OR ABORT `public_image` SET `imageKey` = ?,`url` = ?,`width` = ?,`height` = ?,`format` = ? WHERE `imageKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PublicImage value) {
        final String _tmp = __imageKeyConverter.fromImageKey(value.imageKey);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (value.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.url);
        }
        statement.bindLong(3, value.width);
        statement.bindLong(4, value.height);
        if (value.format == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.format);
        }
        // The WHERE parameter converts the same imageKey again. The update therefore finds the row
        // by the key it writes, cannot change a row's key, and changes nothing when no row has
        // that key.
        final String _tmp_1 = __imageKeyConverter.fromImageKey(value.imageKey);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
  }

  @Override
  public void upsert(final PublicImage model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid is not returned here, so callers learn neither the row id nor whether an old row
      // was replaced.
      __insertionAdapterOfPublicImage.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PublicImage model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, so deleting an image that is not stored completes
      // without any signal.
      __deletionAdapterOfPublicImage.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PublicImage model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Likewise, when no row has the key, the table is left unchanged and no error is raised.
      __updateAdapterOfPublicImage.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PublicImage findByKey(final ImageKey imageKey) {
    final String _sql = "SELECT * FROM public_image where imageKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The lookup key goes through the same converter as the writes, so it compares against the
    // same stored string form.
    final String _tmp = __imageKeyConverter.fromImageKey(imageKey);
    if (_tmp == null) {
      // A key that converts to null is bound as NULL. In SQL, imageKey = NULL is never true, so no
      // row is found and the method returns null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfImageKey = CursorUtil.getColumnIndex(_cursor, "imageKey");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndex(_cursor, "format");
      final PublicImage _result;
      // Only the first matching row is mapped; no match gives null.
      if (_cursor.moveToFirst()) {
        final ImageKey _tmpImageKey;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImageKey)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImageKey);
        }
        // The stored string is turned back into an ImageKey; a NULL column reaches the converter
        // as null.
        _tmpImageKey = __imageKeyConverter.toImageKey(_tmp_1);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final long _tmpWidth;
        _tmpWidth = _cursor.getLong(_cursorIndexOfWidth);
        final long _tmpHeight;
        _tmpHeight = _cursor.getLong(_cursorIndexOfHeight);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result = new PublicImage(_tmpImageKey,_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement goes back to Room's pool after the cursor is closed, because this
      // query is not reused.
      _statement.release();
    }
  }
}
