/*
 * Runs a bound Room query inside a database transaction and maps every result row to a
 * ChatMessage, returning them in cursor order. The caller supplies the DAO, whose __db connection
 * and dateConverter are read, and the query to run. call() resolves twenty-three column indexes
 * once, builds each message from twenty of them through the constructor, then sets sortOrder,
 * updatedAt and localStateFlags on the new object. The query is released only in finalize, so
 * call() may run more than once against the same bound statement.
 */
package app.dao;

import app.enums.ConstantMappings;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import app.model.ChatMessage;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no state besides its two final fields, so each call() builds a new list from a fresh
 * query.
 */
public final class ChatMessageListLoader
        implements Callable<List<ChatMessage>> {

    /**
     * Source of the __db connection that opens the transaction and runs the query, and of the
     * dateConverter used for both timestamp columns.
     */
    public final ChatMessageDaoImpl database;
    /**
     * Already bound by the caller and reused by every call(); it is handed back to Room's
     * statement pool only in finalize.
     */
    public final RoomSQLiteQuery statement;

    public ChatMessageListLoader(ChatMessageDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @NonNull
    @Override
    public List<ChatMessage> call() throws Exception {

        // The transaction is opened before the query and closed in the outer finally.
        // endTransaction commits only if setTransactionSuccessful was reached, so any exception
        // while mapping rows rolls it back.
        database.__db.beginTransaction();
        try {
            // The cursor is closed in the inner finally, which runs before endTransaction, so it
            // never outlives the transaction.
            Cursor cursor = DBUtil.query(database.__db, statement, false);

            try {
                // Indexes are looked up once, before the loop, rather than per row.
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent: a
                // query that omits localStateFlags fails here, before any row is read.
                final int uuidIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                final int chatIdIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                final int stickyIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "sticky");
                final int fromUserIdIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "fromUserId");
                final int toUserIdIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "toUserId");
                final int messageTimeIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "messageTime");
                final int typeIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                final int bodyIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                final int buttonTextIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "buttonText");
                final int urlIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                final int openUrlInAppIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "openUrlInApp");
                final int widthIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                final int heightIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                final int originIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                final int backgroundColorIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                final int textColorIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "textColor");
                final int carouselIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "carousel");
                final int carouselSortOrderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "carouselSortOrder");
                final int titleIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int descriptionIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int sortOrderIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                final int updatedAtIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int localStateFlagsIdxOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "localStateFlags");
                // getCount is only a capacity hint. An empty result gives an empty list, never
                // null.
                List<ChatMessage> _result = new ArrayList<ChatMessage>(cursor.getCount());
                // From the cursor's start position before the first row, moveToNext visits each
                // row once, in query order.
                while (cursor.moveToNext()) {
                    final String _tmpUuid;
                    // Each nullable text column is tested with isNull first so that SQL NULL
                    // becomes a Java null. The same pattern is repeated for every String column
                    // below.
                    if (!cursor.isNull(uuidIdxOrdinal)) {
                        _tmpUuid = cursor.getString(uuidIdxOrdinal);
                    } else {
                        _tmpUuid = null;
                    }
                    final long _tmpChatId;
                    // chatId and both user ids are read as primitives with no null check.
                    _tmpChatId = cursor.getLong(chatIdIdxOrdinal);
                    final boolean _tmpSticky;
                    final int _tmp;
                    _tmp = cursor.getInt(stickyIdxOrdinal);
                    // Any nonzero integer counts as true: a stored 1 or 2 gives true, and only 0
                    // gives false.
                    _tmpSticky = _tmp != 0;
                    final long _tmpFromUserId;
                    _tmpFromUserId = cursor.getLong(fromUserIdIdxOrdinal);
                    final long _tmpToUserId;
                    _tmpToUserId = cursor.getLong(toUserIdIdxOrdinal);
                    final Long _tmpMessageTime;
                    // Kept as a boxed Long so that a NULL time reaches dateConverter.toDate as
                    // null rather than as 0.
                    if (cursor.isNull(messageTimeIdxOrdinal)) {
                        _tmpMessageTime = null;
                    } else {
                        _tmpMessageTime = cursor.getLong(messageTimeIdxOrdinal);
                    }
                    final Date _tmpMessageTime_1;
                    _tmpMessageTime_1 = database.dateConverter.toDate(_tmpMessageTime);
                    final String _tmpType;
                    if (cursor.isNull(typeIdxOrdinal)) {
                        _tmpType = null;
                    } else {
                        _tmpType = cursor.getString(typeIdxOrdinal);
                    }
                    final String _tmpBody;
                    if (cursor.isNull(bodyIdxOrdinal)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = cursor.getString(bodyIdxOrdinal);
                    }
                    final String _tmpButtonText;
                    if (cursor.isNull(buttonTextIdxOrdinal)) {
                        _tmpButtonText = null;
                    } else {
                        _tmpButtonText = cursor.getString(buttonTextIdxOrdinal);
                    }
                    final String _tmpUrl;
                    if (cursor.isNull(urlIdxOrdinal)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = cursor.getString(urlIdxOrdinal);
                    }
                    final boolean _tmpOpenUrlInApp;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(openUrlInAppIdxOrdinal);
                    // Same nonzero rule as sticky.
                    _tmpOpenUrlInApp = _tmp_1 != 0;
                    final int _tmpWidth;
                    _tmpWidth = cursor.getInt(widthIdxOrdinal);
                    final int _tmpHeight;
                    _tmpHeight = cursor.getInt(heightIdxOrdinal);
                    final String _tmpOrigin;
                    if (cursor.isNull(originIdxOrdinal)) {
                        _tmpOrigin = null;
                    } else {
                        _tmpOrigin = cursor.getString(originIdxOrdinal);
                    }
                    final int _tmpOrigin_1;
                    // The raw origin string, which is null when the column is NULL, is turned into
                    // an int by ConstantMappings before construction.
                    _tmpOrigin_1 = ConstantMappings.chatMessageOriginValueOf(_tmpOrigin);
                    final String _tmpBackgroundColor;
                    if (cursor.isNull(backgroundColorIdxOrdinal)) {
                        _tmpBackgroundColor = null;
                    } else {
                        _tmpBackgroundColor = cursor.getString(backgroundColorIdxOrdinal);
                    }
                    final String _tmpTextColor;
                    if (cursor.isNull(textColorIdxOrdinal)) {
                        _tmpTextColor = null;
                    } else {
                        _tmpTextColor = cursor.getString(textColorIdxOrdinal);
                    }
                    final String _tmpCarousel;
                    if (cursor.isNull(carouselIdxOrdinal)) {
                        _tmpCarousel = null;
                    } else {
                        _tmpCarousel = cursor.getString(carouselIdxOrdinal);
                    }
                    // Unlike sortOrder, this column is nullable, so it is boxed and checked.
                    final Long _tmpCarouselSortOrder;
                    if (cursor.isNull(carouselSortOrderIdx)) {
                        _tmpCarouselSortOrder = null;
                    } else {
                        _tmpCarouselSortOrder = cursor.getLong(carouselSortOrderIdx);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(titleIdxOrdinal)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(titleIdxOrdinal);
                    }
                    final String _tmpDescription;
                    if (cursor.isNull(descriptionIdxOrdinal)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(descriptionIdxOrdinal);
                    }
                    final ChatMessage _item;
                    // The argument order must match the ChatMessage constructor exactly. Several
                    // neighbours share a type (three longs in a row, many Strings), so a swap
                    // would still compile and would misplace data.
                    _item = new ChatMessage(_tmpUuid, _tmpChatId, _tmpSticky, _tmpFromUserId,
                            _tmpToUserId, _tmpMessageTime_1, _tmpType, _tmpBody, _tmpButtonText,
                            _tmpUrl, _tmpOpenUrlInApp, _tmpWidth, _tmpHeight, _tmpOrigin_1,
                            _tmpBackgroundColor, _tmpTextColor, _tmpCarousel, _tmpCarouselSortOrder,
                            _tmpTitle, _tmpDescription);
                    // sortOrder, updatedAt and localStateFlags are not constructor parameters, so
                    // they are assigned on the object after it is built.
                    final long _tmpSortOrder;
                    _tmpSortOrder = cursor.getLong(sortOrderIdxOrdinal);
                    _item.sortOrder = _tmpSortOrder;
                    final Long _tmpUpdatedAt;
                    if (cursor.isNull(updatedAtIdxOrdinal)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = cursor.getLong(updatedAtIdxOrdinal);
                    }
                    final Date _tmpUpdatedAt_1;
                    // updatedAt goes through the same DAO dateConverter as messageTime, including
                    // its NULL case.
                    _tmpUpdatedAt_1 = database.dateConverter.toDate(_tmpUpdatedAt);
                    _item.updatedAt = _tmpUpdatedAt_1;
                    final int _tmpLocalStateFlags;
                    _tmpLocalStateFlags = cursor.getInt(localStateFlagsIdxOrdinal);
                    _item.localStateFlags = _tmpLocalStateFlags;
                    _result.add(_item);
                }
                // Reached only when every row mapped. Marking success here lets endTransaction
                // commit; the list is returned after that.
                database.__db.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.__db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released when the loader is garbage collected rather than at the end of
        // call(), which keeps it bound for repeated calls.
        statement.release();
    }
}
