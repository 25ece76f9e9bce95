/*
 * Reads and writes rows of the chat_storage table for ChatStorage objects through Room. The
 * constructor builds an insertion adapter and an update adapter that bind all six columns,
 * converting the int type to a string, or to NULL when it is 0. insert and update each run their
 * adapter inside a transaction that commits only on success. create runs a SELECT by chatId,
 * showId and name and maps the first match back to a ChatStorage, turning a NULL type into 0.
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

import app.model.ChatStorage;
import app.converters.CursorHelper;

/**
 * DAO implementation for the {@code chat_storage} table.
 */
public final class ChatMessagePurchasedItemCollectionDao_Impl implements ProfileDao {
    /**
     * Shared Room database used by both adapters and by every query in this class.
     */
    public final RoomDatabase database;

    public final CursorHelper converters = new CursorHelper();

    /**
     * Writes one ChatStorage per call to insertAndReturnId; the SQL is built by createQuery below.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Updates the row whose id equals the object's id; used by update().
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public ChatMessagePurchasedItemCollectionDao_Impl(RoomDatabase app) {
        this.database = app;
        this.insertionAdapter = new EntityInsertionAdapter(app) {
            @Override
            public final String createQuery() {
                // nullif turns an id of 0 into NULL, so a new object with id 0 lets the database
                // assign the key. OR ABORT makes a constraint conflict throw rather than replace
                // the row.
                return "INSERT OR ABORT INTO `chat_storage` (`id`,`chatId`,`showId`,`type`,`name`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                final ChatStorage chatStorage = (ChatStorage) value;
                // Placeholders are 1-based and follow the column list in createQuery.
                statement.bindLong(1, chatStorage.id);
                statement.bindLong(2, chatStorage.chatId);
                statement.bindLong(3, chatStorage.showId);

                final String _tmp;
                converters.getClass();
                final int _tmp_1 = chatStorage.type;
                // 0 stands for a missing type
                _tmp = _tmp_1 != 0 ? androidx.activity.h_2.z(_tmp_1) : null;
                // A null type string, which results from type 0, is written as SQL NULL.
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // name and value are nullable and are bound as NULL when absent.
                if (chatStorage.name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chatStorage.name);
                }
                if (chatStorage.value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, chatStorage.value);
                }
            }
        };
        new ChatStorageDeleteAdapter(app);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(app) {
            @Override
            public final String createQuery() {
                // All six columns are rewritten, including id. The WHERE clause matches on the id
                // bound at position 7, which is the same chatStorage.id, so the key never changes.
                return "UPDATE OR ABORT `chat_storage` SET `id` = ?,`chatId` = ?,`showId` = ?,`type` = ?,`name` = ?,`value` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                final ChatStorage chatStorage = (ChatStorage) value;
                statement.bindLong(1, chatStorage.id);
                statement.bindLong(2, chatStorage.chatId);
                statement.bindLong(3, chatStorage.showId);

                final String _tmp;
                converters.getClass();
                final int _tmp_1 = chatStorage.type;
                // 0 stands for a missing type
                _tmp = _tmp_1 != 0 ? androidx.activity.h_2.z(_tmp_1) : null;
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (chatStorage.name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chatStorage.name);
                }
                if (chatStorage.value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, chatStorage.value);
                }
                // The seventh placeholder is the WHERE key.
                statement.bindLong(7, chatStorage.id);
            }
        };
    }

    @Override
    public long insert(final ChatStorage data) {
        // Room check that rejects this blocking write when it is made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id of the inserted row. If insertAndReturnId throws, success is
            // never marked and endTransaction rolls back.
            long _result = insertionAdapter.insertAndReturnId(data);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ChatStorage create(long chatId, String name, long showId) {
        // Despite the method's name, this only reads; nothing is inserted when no row matches.
        final String _sql = "SELECT * FROM chat_storage where chatId = ? AND showId = ? AND name = ?";
        // Acquired from Room's pool with three argument slots and released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, showId);
        _argIndex = 3;
        // A null name is bound as SQL NULL.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final ChatStorage _result;
            // Only the first matching row is mapped; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                final long _tmpShowId;
                _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                final int _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                converters.getClass();
                // This is the reverse of the bind step: a NULL type column becomes 0, matching the
                // 0 that the adapters store as NULL.
                _tmpType = _tmp != null ? androidx.activity.h_2.I(_tmp) : 0;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result = new ChatStorage(_tmpId, _tmpChatId, _tmpShowId, _tmpType, _tmpName, _tmpValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, returning the statement to the pool on both
            // success and failure.
            _statement.release();
        }
    }

    @Override
    public int update(final ChatStorage data) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows changed, which is 0 when no row has the object's
            // id. That count is what update returns.
            _total += updateAdapter.handle(data);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }
}
