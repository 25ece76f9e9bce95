/*
 * Executes a prepared Room query in a transaction on the DAO's __db and converts each row into a
 * ChatMessage, collecting them in the order the cursor yields them. Twenty column values go
 * through the ChatMessage constructor, while sortOrder, updatedAt and localStateFlags are written
 * to fields afterwards. Timestamps pass through the DAO's dateConverter, and origin passes through
 * ConstantMappings. The bound statement stays owned by the loader until finalize returns it to
 * Room's pool.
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

public final class ChatMessageListLoaderAlt
        implements Callable<List<ChatMessage>> {

    /**
     * The DAO supplies both the connection and the date converter; call() dereferences it right
     * away, so it has to be non-null.
     */
    @NonNull
    public final ChatMessageDaoImpl database;
    /**
     * Run unchanged on every call(); binding is the caller's job before the loader is created.
     */
    public final RoomSQLiteQuery statement;

    public ChatMessageListLoaderAlt(
            @NonNull ChatMessageDaoImpl database,
            RoomSQLiteQuery statement
    ) {
        this.database = database;
        this.statement = statement;
    }

    @NonNull
    @Override
    public List<ChatMessage> call() throws Exception {

        // The commit depends on setTransactionSuccessful being reached. An exception from the
        // query or from any row leaves the transaction unmarked, and endTransaction below then
        // rolls it back.
        database.__db.beginTransaction();
        try {
            // Closed in the inner finally, so the cursor is released before the transaction ends,
            // even on failure.
            final Cursor cursor = DBUtil.query(database.__db, statement, false);

            try {
                // Looked up once per call. A result without any of these twenty-three names makes
                // getColumnIndexOrThrow throw before any row is mapped.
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

                // Sized from getCount as a hint. When there are no rows, the method returns this
                // empty list.
                final List<ChatMessage> _result = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {

                    // The NULL check comes first; a NULL uuid becomes a Java null. Every nullable
                    // column below follows the same ternary pattern.
                    String _tmpUuid = !cursor.isNull(uuidIdxOrdinal) ?
                            cursor.getString(uuidIdxOrdinal) :
                            null;

                    long _tmpChatId = cursor.getLong(chatIdIdxOrdinal);

                    // Zero is false and every other integer is true, so a stored 5 also reads as
                    // sticky.
                    boolean _tmpSticky = cursor.getInt(stickyIdxOrdinal) != 0;

                    long _tmpFromUserId = cursor.getLong(fromUserIdIdxOrdinal);

                    long _tmpToUserId = cursor.getLong(toUserIdIdxOrdinal);

                    // Boxed so that NULL survives to dateConverter.toDate instead of turning into
                    // 0.
                    final Long _tmpMessageTime = !cursor.isNull(messageTimeIdxOrdinal) ?
                            cursor.getLong(messageTimeIdxOrdinal) :
                            null;

                    final Date _tmpMessageTime_1 = database.dateConverter.toDate(_tmpMessageTime);

                    final String _tmpType = !cursor.isNull(typeIdxOrdinal) ?
                            cursor.getString(typeIdxOrdinal) :
                            null;

                    final String _tmpBody = !cursor.isNull(bodyIdxOrdinal) ?
                            cursor.getString(bodyIdxOrdinal) :
                            null;

                    final String _tmpButtonText = !cursor.isNull(buttonTextIdxOrdinal) ?
                            cursor.getString(buttonTextIdxOrdinal) :
                            null;

                    final String _tmpUrl = !cursor.isNull(urlIdxOrdinal) ?
                            cursor.getString(urlIdxOrdinal) :
                            null;

                    // Same nonzero-to-true rule as for sticky.
                    final int _tmp;
                    _tmp = cursor.getInt(openUrlInAppIdxOrdinal);
                    final boolean _tmpOpenUrlInApp = _tmp != 0;

                    int _tmpWidth = cursor.getInt(widthIdxOrdinal);

                    int _tmpHeight = cursor.getInt(heightIdxOrdinal);

                    final String _tmpOrigin = !cursor.isNull(originIdxOrdinal) ?
                            cursor.getString(originIdxOrdinal) :
                            null;

                    // The raw string, possibly null, is mapped to an int through ConstantMappings,
                    // because the constructor takes origin as an int.
                    final int _tmpOrigin_1 = ConstantMappings.chatMessageOriginValueOf(_tmpOrigin);

                    final String _tmpBackgroundColor = !cursor.isNull(backgroundColorIdxOrdinal) ?
                            cursor.getString(backgroundColorIdxOrdinal) :
                            null;

                    final String _tmpTextColor = !cursor.isNull(textColorIdxOrdinal) ?
                            cursor.getString(textColorIdxOrdinal) :
                            null;

                    final String _tmpCarousel = !cursor.isNull(carouselIdxOrdinal) ?
                            cursor.getString(carouselIdxOrdinal) :
                            null;

                    // Nullable, unlike sortOrder, so it is read into a boxed Long.
                    final Long _tmpCarouselSortOrder = !cursor.isNull(carouselSortOrderIdx) ?
                            cursor.getLong(carouselSortOrderIdx) :
                            null;

                    final String _tmpTitle = !cursor.isNull(titleIdxOrdinal) ?
                            cursor.getString(titleIdxOrdinal) :
                            null;

                    final String _tmpDescription = !cursor.isNull(descriptionIdxOrdinal) ?
                            cursor.getString(descriptionIdxOrdinal) :
                            null;

                    // Positional arguments must follow the constructor's order. Adjacent
                    // parameters share types, so a reordering compiles but stores values in the
                    // wrong fields.
                    final ChatMessage _item = new ChatMessage(
                            _tmpUuid,
                            _tmpChatId,
                            _tmpSticky,
                            _tmpFromUserId,
                            _tmpToUserId,
                            _tmpMessageTime_1,
                            _tmpType,
                            _tmpBody,
                            _tmpButtonText,
                            _tmpUrl,
                            _tmpOpenUrlInApp,
                            _tmpWidth,
                            _tmpHeight,
                            _tmpOrigin_1,
                            _tmpBackgroundColor,
                            _tmpTextColor,
                            _tmpCarousel,
                            _tmpCarouselSortOrder,
                            _tmpTitle,
                            _tmpDescription
                    );

                    // These last three columns are not constructor parameters and are set as
                    // fields after construction.
                    final long _tmpSortOrder = cursor.getLong(sortOrderIdxOrdinal);
                    _item.sortOrder = _tmpSortOrder;

                    final Long _tmpUpdatedAt = !cursor.isNull(updatedAtIdxOrdinal) ?
                            cursor.getLong(updatedAtIdxOrdinal) :
                            null;

                    // Converted the same way as messageTime.
                    final Date _tmpUpdatedAt_1 = database.dateConverter.toDate(_tmpUpdatedAt);

                    _item.updatedAt = _tmpUpdatedAt_1;

                    final int _tmpLocalStateFlags = cursor.getInt(localStateFlagsIdxOrdinal);
                    _item.localStateFlags = _tmpLocalStateFlags;

                    _result.add(_item);
                }

                // Marking success only after the loop means a partly mapped result set is never
                // committed or returned.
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
        // Returning the statement to Room's pool is left to garbage collection, so the loader can
        // be called again until then.
        statement.release();
    }
}
