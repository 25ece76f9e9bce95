/*
 * Maps ChatMessage objects to rows of the chat_message table and back, using the RoomDatabase
 * given to the constructor. Writes go through statement helpers that the constructor builds once
 * and every call reuses: an insert-or-replace adapter, an update adapter, a delete adapter and a
 * shared delete-by-uuid statement. Each write runs in its own transaction on __db. Reads bind a
 * query, look up the column positions once, then walk the cursor and rebuild ChatMessage objects,
 * converting dates through dateConverter and the origin through ConstantMappings. Three methods
 * return LiveData that re-run their query whenever the invalidation tracker reports a change to
 * chat_message.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.converters.DateConverter;
import app.converters.CursorHelper;
import app.enums.ConstantMappings;
import app.model.ChatMessage;

import java.util.ArrayList;
import java.util.Date;

public final class ChatMessageDaoImpl implements AccountDao {
    /**
     * Shared by every method. The adapters and the shared statement are bound to it, and each
     * write opens and ends its own transaction on it.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused. Its SQL text and its bind method must keep the 23
     * column names and the 23 placeholders in the same order.
     */
    public final EntityInsertionAdapter __insertAdapterOfChatMessage;

    /**
     * Runs the DELETE by uuid for whole ChatMessage objects in delete(). deleteByUuid uses
     * __deleteQuery instead.
     */
    public final ChatMessageDeleteAdapter __deleteAdapterOfChatMessage;

    /**
     * Runs the UPDATE keyed by uuid for update(). It binds one more parameter than the insert
     * adapter.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfChatMessage;

    public final ChatMessageDeleteQuery __deleteQuery;

    /**
     * Turns Date fields into the Long stored in messageTime and updatedAt, and turns those Longs
     * back into Dates on read. Writes and reads both depend on it, so changing it changes both
     * what is stored and how existing rows are read.
     */
    public final DateConverter dateConverter = new DateConverter();

    public final CursorHelper typeConverter = new CursorHelper();

    public ChatMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfChatMessage = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE follows SQLite conflict rules. If the new row breaks a
                // uniqueness constraint, the conflicting row is deleted first, so inserting a
                // message whose key already exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `chat_message` (`uuid`,`chatId`,`sticky`,`fromUserId`,`toUserId`,`messageTime`,`type`,`body`,`buttonText`,`url`,`openUrlInApp`,`width`,`height`,`origin`,`backgroundColor`,`textColor`,`carousel`,`carouselSortOrder`,`title`,`description`,`sortOrder`,`updatedAt`,`localStateFlags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                final ChatMessage entity = (ChatMessage) item;
                if (entity.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uuid);
                }
                statement.bindLong(2, entity.chatId);
                // Booleans are stored as integers. For example, sticky true binds 1 and false
                // binds 0.
                final int value_ = entity.sticky ? 1 : 0;
                statement.bindLong(3, (long) value_);
                statement.bindLong(4, entity.fromUserId);
                statement.bindLong(5, entity.toUserId);
                // The converted timestamp is checked before binding because bindLong takes a
                // primitive long. Passing a null Long would throw on unboxing, so a null result
                // binds NULL instead.
                final Long _tmp = dateConverter.toTimestamp(entity.messageTime);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                if (entity.type == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.type);
                }
                if (entity.body == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.body);
                }
                if (entity.buttonText == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.buttonText);
                }
                if (entity.url == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.url);
                }
                final int _tmp_1 = entity.openUrlInApp ? 1 : 0;
                statement.bindLong(11, (long) _tmp_1);
                // width and height are ints widened to long, the only integer binding SQLite
                // statements offer.
                statement.bindLong(12, (long) entity.width);
                statement.bindLong(13, (long) entity.height);
                // an origin of 0 is stored as NULL
                final String _tmp_2;
                // For any other code, the column holds the name string from ConstantMappings, not
                // the int itself. If that lookup yields null, NULL is bound just as for 0.
                if (entity.origin != 0) {
                    _tmp_2 = ConstantMappings.getChatMessageOriginName(entity.origin);
                } else {
                    _tmp_2 = null;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_2);
                }
                if (entity.backgroundColor == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.backgroundColor);
                }
                if (entity.textColor == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.textColor);
                }
                if (entity.carousel == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.carousel);
                }
                // carouselSortOrder is a boxed Long, so it needs the same null check as the dates
                // before bindLong unboxes it.
                if (entity.carouselSortOrder == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.carouselSortOrder);
                }
                if (entity.title == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.title);
                }
                if (entity.description == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.description);
                }
                // sortOrder is a primitive and is always bound, so a message never stores NULL
                // here through this adapter.
                statement.bindLong(21, entity.sortOrder);
                final Long _tmp_3 = dateConverter.toTimestamp(entity.updatedAt);
                if (_tmp_3 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_3);
                }
                // localStateFlags is written on every insert, so inserting over an existing row
                // also replaces its stored flags.
                statement.bindLong(23, (long) entity.localStateFlags);
            }
        };
        this.__deleteAdapterOfChatMessage = new ChatMessageDeleteAdapter(__db);
        this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT: on a constraint violation SQLite aborts the statement and the
                // exception reaches update(). update() then ends its transaction without marking
                // it successful, which rolls the change back.
                return "UPDATE OR ABORT `chat_message` SET `uuid` = ?,`chatId` = ?,`sticky` = ?,`fromUserId` = ?,`toUserId` = ?,`messageTime` = ?,`type` = ?,`body` = ?,`buttonText` = ?,`url` = ?,`openUrlInApp` = ?,`width` = ?,`height` = ?,`origin` = ?,`backgroundColor` = ?,`textColor` = ?,`carousel` = ?,`carouselSortOrder` = ?,`title` = ?,`description` = ?,`sortOrder` = ?,`updatedAt` = ?,`localStateFlags` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                final ChatMessage entity = (ChatMessage) item;
                if (entity.uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uuid);
                }
                statement.bindLong(2, entity.chatId);
                final int _tmp = entity.sticky ? 1 : 0;
                statement.bindLong(3, (long) _tmp);
                statement.bindLong(4, entity.fromUserId);
                statement.bindLong(5, entity.toUserId);
                final Long _tmp_1 = dateConverter.toTimestamp(entity.messageTime);
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                if (entity.type == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.type);
                }
                if (entity.body == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.body);
                }
                if (entity.buttonText == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.buttonText);
                }
                if (entity.url == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.url);
                }
                final int _tmp_2 = entity.openUrlInApp ? 1 : 0;
                statement.bindLong(11, (long) _tmp_2);
                statement.bindLong(12, (long) entity.width);
                statement.bindLong(13, (long) entity.height);
                // an origin of 0 is stored as NULL
                final String _tmp_3;
                if (entity.origin != 0) {
                    _tmp_3 = ConstantMappings.getChatMessageOriginName(entity.origin);
                } else {
                    _tmp_3 = null;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_3);
                }
                if (entity.backgroundColor == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.backgroundColor);
                }
                if (entity.textColor == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.textColor);
                }
                if (entity.carousel == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.carousel);
                }
                if (entity.carouselSortOrder == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.carouselSortOrder);
                }
                if (entity.title == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.title);
                }
                if (entity.description == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.description);
                }
                statement.bindLong(21, entity.sortOrder);
                final Long _tmp_4 = dateConverter.toTimestamp(entity.updatedAt);
                if (_tmp_4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_4);
                }
                statement.bindLong(23, (long) entity.localStateFlags);
                // Parameter 24 feeds WHERE uuid = ?. A null uuid binds NULL, and in SQL NULL =
                // NULL is not true, so no row is updated and update() returns 0.
                if (entity.uuid == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.uuid);
                }
            }
        };
        // Only the DELETE text is fixed here. The compiled statement is handed out and taken back
        // on each deleteByUuid call.
        this.__deleteQuery = new ChatMessageDeleteQuery(__db);
    }

    @Override
    public long insert(ChatMessage chatMessage) {
        // Makes Room fail fast when this blocking call is made inside a suspending Room
        // transaction. The same check opens every write and read below.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _tmp = __insertAdapterOfChatMessage.insertAndReturnId(chatMessage);
            __db.setTransactionSuccessful();
            return _tmp;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(ChatMessage chatMessage) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // _total starts at 0 and adds one handle result, so the return value equals that
            // single count.
            _total +=__updateAdapterOfChatMessage.handle(chatMessage);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(ChatMessage chatMessage) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total +=__deleteAdapterOfChatMessage.handle(chatMessage);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByUuid(String uuid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteQuery.acquire();
        // A null uuid binds NULL. Since uuid = NULL is never true in SQL, nothing is deleted and
        // the result is 0.
        if (uuid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uuid);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows deleted. It can exceed 1 only if
            // several rows share the uuid.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __deleteQuery.release(_stmt);
        }
    }

    @Override
    public ChatMessage findByUuid(String uuid) {
        final String _sql = "SELECT * FROM chat_message where uuid = ?";
        // Takes a pooled query object with one argument slot. The release in finally gives it
        // back, so it must not be kept or reused after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null uuid binds NULL, and uuid = NULL matches no row, so the method returns null.
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so a table without any of the
            // 23 columns fails here instead of returning wrong values.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
            final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
            final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOpenUrlInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrlInApp");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final int _cursorIndexOfCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
            final int _cursorIndexOfCarouselSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselSortOrder");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfLocalStateFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "localStateFlags");
            final ChatMessage _result;
            // moveToFirst is false for an empty result, which is the only way the method returns
            // null.
            if (_cursor.moveToFirst()) {
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final long _tmpChatId;
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                final boolean _tmpSticky;
                final int _tmp;
                // Any nonzero integer reads as true. For example, a stored 2 gives sticky true,
                // while the adapters above only ever write 0 or 1.
                _tmp = _cursor.getInt(_cursorIndexOfSticky);
                _tmpSticky = _tmp != 0;
                final long _tmpFromUserId;
                _tmpFromUserId = _cursor.getLong(_cursorIndexOfFromUserId);
                final long _tmpToUserId;
                _tmpToUserId = _cursor.getLong(_cursorIndexOfToUserId);
                final Long _tmpMessageTime;
                // Nullable columns are checked with isNull first because what getLong returns for
                // a NULL value depends on the cursor implementation. Here a NULL time becomes a
                // null Long before dateConverter sees it.
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getLong(_cursorIndexOfMessageTime);
                }
                final Date _tmpMessageTime_1 = dateConverter.toDate(_tmpMessageTime);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final String _tmpButtonText;
                if (_cursor.isNull(_cursorIndexOfButtonText)) {
                    _tmpButtonText = null;
                } else {
                    _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final boolean _tmpOpenUrlInApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfOpenUrlInApp);
                _tmpOpenUrlInApp = _tmp_1 != 0;
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                // origin comes back as the stored name text and is turned into its int code by
                // ConstantMappings. A NULL column passes null to that lookup.
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfOrigin);
                }
                final int _tmpOrigin;
                _tmpOrigin = ConstantMappings.chatMessageOriginValueOf(_tmp_2);
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpBackgroundColor = null;
                } else {
                    _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTextColor;
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _tmpTextColor = null;
                } else {
                    _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                }
                final String _tmpCarousel;
                if (_cursor.isNull(_cursorIndexOfCarousel)) {
                    _tmpCarousel = null;
                } else {
                    _tmpCarousel = _cursor.getString(_cursorIndexOfCarousel);
                }
                final Long _tmpCarouselSortOrder;
                if (_cursor.isNull(_cursorIndexOfCarouselSortOrder)) {
                    _tmpCarouselSortOrder = null;
                } else {
                    _tmpCarouselSortOrder = _cursor.getLong(_cursorIndexOfCarouselSortOrder);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                // The constructor takes the first 20 columns. sortOrder, updatedAt and
                // localStateFlags are not constructor arguments, so they are assigned to the
                // fields afterwards. A new column needs either a constructor argument or another
                // assignment here, or it reads back as the field's default.
                _result = new ChatMessage(_tmpUuid,_tmpChatId,_tmpSticky,_tmpFromUserId,_tmpToUserId,_tmpMessageTime_1,_tmpType,_tmpBody,_tmpButtonText,_tmpUrl,_tmpOpenUrlInApp,_tmpWidth,_tmpHeight,_tmpOrigin,_tmpBackgroundColor,_tmpTextColor,_tmpCarousel,_tmpCarouselSortOrder,_tmpTitle,_tmpDescription);
                _result.sortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                // updatedAt goes through the same converter as messageTime, so a NULL column
                // passes a null Long to toDate.
                final Date _tmpUpdatedAt_1 = dateConverter.toDate(_tmpUpdatedAt);
                _result.updatedAt = _tmpUpdatedAt_1;
                // localStateFlags is read with getInt without a null check, matching the insert
                // and update adapters, which always write a value.
                _result.localStateFlags = _cursor.getInt(_cursorIndexOfLocalStateFlags);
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
    public ArrayList findByGroup(long id) {
        final String _sql = "SELECT * FROM chat_message WHERE chatId = ? order by sortOrder asc, messageTime asc, uuid asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            try {
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
                final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
                final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
                final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTime");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfOpenUrlInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "openUrlInApp");
                final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
                final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                final int _cursorIndexOfCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "carousel");
                final int _cursorIndexOfCarouselSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselSortOrder");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                final int _cursorIndexOfLocalStateFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "localStateFlags");
                // Sized from the row count so the list does not grow while filling. A count of 0
                // gives an empty list that the loop never adds to.
                final ArrayList _result = new ArrayList(_cursor.getCount());
                // The cursor starts before the first row, so moveToNext visits every row exactly
                // once and stops at the end.
                while (_cursor.moveToNext()) {
                    final ChatMessage _item;
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final long _tmpChatId;
                    _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                    final boolean _tmpSticky;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfSticky);
                    _tmpSticky = _tmp != 0;
                    final long _tmpFromUserId;
                    _tmpFromUserId = _cursor.getLong(_cursorIndexOfFromUserId);
                    final long _tmpToUserId;
                    _tmpToUserId = _cursor.getLong(_cursorIndexOfToUserId);
                    final Long _tmpMessageTime;
                    if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                        _tmpMessageTime = null;
                    } else {
                        _tmpMessageTime = _cursor.getLong(_cursorIndexOfMessageTime);
                    }
                    final Date _tmpMessageTime_1 = dateConverter.toDate(_tmpMessageTime);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpButtonText;
                    if (_cursor.isNull(_cursorIndexOfButtonText)) {
                        _tmpButtonText = null;
                    } else {
                        _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final boolean _tmpOpenUrlInApp;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfOpenUrlInApp);
                    _tmpOpenUrlInApp = _tmp_1 != 0;
                    final int _tmpWidth;
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfOrigin)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfOrigin);
                    }
                    final int _tmpOrigin;
                    _tmpOrigin = ConstantMappings.chatMessageOriginValueOf(_tmp_2);
                    final String _tmpBackgroundColor;
                    if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                        _tmpBackgroundColor = null;
                    } else {
                        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                    }
                    final String _tmpTextColor;
                    if (_cursor.isNull(_cursorIndexOfTextColor)) {
                        _tmpTextColor = null;
                    } else {
                        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                    }
                    final String _tmpCarousel;
                    if (_cursor.isNull(_cursorIndexOfCarousel)) {
                        _tmpCarousel = null;
                    } else {
                        _tmpCarousel = _cursor.getString(_cursorIndexOfCarousel);
                    }
                    final Long _tmpCarouselSortOrder;
                    if (_cursor.isNull(_cursorIndexOfCarouselSortOrder)) {
                        _tmpCarouselSortOrder = null;
                    } else {
                        _tmpCarouselSortOrder = _cursor.getLong(_cursorIndexOfCarouselSortOrder);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _item = new ChatMessage(_tmpUuid,_tmpChatId,_tmpSticky,_tmpFromUserId,_tmpToUserId,_tmpMessageTime_1,_tmpType,_tmpBody,_tmpButtonText,_tmpUrl,_tmpOpenUrlInApp,_tmpWidth,_tmpHeight,_tmpOrigin,_tmpBackgroundColor,_tmpTextColor,_tmpCarousel,_tmpCarouselSortOrder,_tmpTitle,_tmpDescription);
                    _item.sortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
                    final Long _tmpUpdatedAt;
                    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    }
                    final Date _tmpUpdatedAt_1 = dateConverter.toDate(_tmpUpdatedAt);
                    _item.updatedAt = _tmpUpdatedAt_1;
                    _item.localStateFlags = _cursor.getInt(_cursorIndexOfLocalStateFlags);
                    _result.add(_item);
                }
                // Marked successful only after all rows are read. The inner finally closes the
                // cursor and releases the statement before the outer finally ends the transaction.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData getMessagesLive(long id) {
        final String _sql = "SELECT * FROM chat_message WHERE chatId = ? order by sortOrder asc, messageTime asc, uuid asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // true is passed here and in messagesByChat, but false in observeByUuid.
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "chat_message" }, true, new ChatMessageListLoader(this, _statement));
    }

    @Override
    public LiveData observeByUuid(String uuid) {
        final String _sql = "SELECT * FROM chat_message where uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, uuid);
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "chat_message" }, false, new ChatMessageLoader(this, _statement));
    }

    /**
     * Media messages of one chat filtered by sticky: flag true matches sticky=1. Only the type
     * values 'IMAGE' and 'VIDEO' match, compared exactly, with the same ordering as getMessagesLive.
     */
    @Override
    public LiveData messagesByChat(long chatId, boolean flag) {
        final String _sql = "SELECT * FROM chat_message WHERE chatId = ? AND sticky =? AND (type = 'IMAGE' OR type = 'VIDEO') order by sortOrder asc, messageTime asc, uuid asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, chatId);
        // The flag becomes 1 or 0 to match how the adapters store sticky. For example, flag true
        // selects only rows with sticky stored as 1.
        final int _tmp = flag ? 1 : 0;
        _statement.bindLong(2, (long) _tmp);
        // Invalidation is tracked per table, so a change to any chat_message row, including
        // non-media rows or other chats, re-runs ChatMessageListLoaderAlt.
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "chat_message" }, true, new ChatMessageListLoaderAlt(this, _statement));
    }
}
