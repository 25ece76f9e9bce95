package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import app.model.ChatMessage;
import app.util.CursorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Same mapping as the list loader, written with ternaries; the two must stay in step when the
 * table changes.
 */
public final class ChatMessageListLoaderAlt
        implements Callable<List<ChatMessage>> {

    @NonNull
    public final ChatMessageDaoImpl database;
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

        // Reads all rows inside one transaction so the list matches one snapshot of the table.
        database.database.beginTransaction();
        try {
            final Cursor cursor = CursorHelper.query(database.database, statement, false);

            try {
                final int uuidIdxOrdinal = CursorHelper.columnIndex(cursor, "uuid");
                final int chatIdIdxOrdinal = CursorHelper.columnIndex(cursor, "chatId");
                final int stickyIdxOrdinal = CursorHelper.columnIndex(cursor, "sticky");
                final int fromUserIdIdxOrdinal = CursorHelper.columnIndex(cursor, "fromUserId");
                final int toUserIdIdxOrdinal = CursorHelper.columnIndex(cursor, "toUserId");
                final int messageTimeIdxOrdinal = CursorHelper.columnIndex(cursor, "messageTime");
                final int typeIdxOrdinal = CursorHelper.columnIndex(cursor, "type");
                final int bodyIdxOrdinal = CursorHelper.columnIndex(cursor, "body");
                final int buttonTextIdxOrdinal = CursorHelper.columnIndex(cursor, "buttonText");
                final int urlIdxOrdinal = CursorHelper.columnIndex(cursor, "url");
                final int openUrlInAppIdxOrdinal = CursorHelper.columnIndex(cursor, "openUrlInApp");
                final int widthIdxOrdinal = CursorHelper.columnIndex(cursor, "width");
                final int heightIdxOrdinal = CursorHelper.columnIndex(cursor, "height");
                final int originIdxOrdinal = CursorHelper.columnIndex(cursor, "origin");
                final int backgroundColorIdxOrdinal = CursorHelper.columnIndex(cursor, "backgroundColor");
                final int textColorIdxOrdinal = CursorHelper.columnIndex(cursor, "textColor");
                final int carouselIdxOrdinal = CursorHelper.columnIndex(cursor, "carousel");
                final int carouselSortOrderIdx = CursorHelper.columnIndex(cursor, "carouselSortOrder");
                final int titleIdxOrdinal = CursorHelper.columnIndex(cursor, "title");
                final int descriptionIdxOrdinal = CursorHelper.columnIndex(cursor, "description");
                final int sortOrderIdxOrdinal = CursorHelper.columnIndex(cursor, "sortOrder");
                final int updatedAtIdxOrdinal = CursorHelper.columnIndex(cursor, "updatedAt");
                final int localStateFlagsIdxOrdinal = CursorHelper.columnIndex(cursor, "localStateFlags");

                // An empty result gives an empty list, not null.
                final List<ChatMessage> _result = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {

                    String _tmpUuid = !cursor.isNull(uuidIdxOrdinal) ?
                            cursor.getString(uuidIdxOrdinal) :
                            null;

                    // Primitive reads turn a NULL chatId into 0.
                    long _tmpChatId = cursor.getLong(chatIdIdxOrdinal);

                    // Any nonzero stored value counts as sticky.
                    boolean _tmpSticky = cursor.getInt(stickyIdxOrdinal) != 0;

                    long _tmpFromUserId = cursor.getLong(fromUserIdIdxOrdinal);

                    long _tmpToUserId = cursor.getLong(toUserIdIdxOrdinal);

                    // Boxed so a NULL time reaches the converter as null.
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

                    final int _tmp;
                    _tmp = cursor.getInt(openUrlInAppIdxOrdinal);
                    // Any nonzero stored value means the url opens in the app.
                    final boolean _tmpOpenUrlInApp = _tmp != 0;

                    int _tmpWidth = cursor.getInt(widthIdxOrdinal);

                    int _tmpHeight = cursor.getInt(heightIdxOrdinal);

                    final String _tmpOrigin = !cursor.isNull(originIdxOrdinal) ?
                            cursor.getString(originIdxOrdinal) :
                            null;

                    // The origin text, possibly null, is turned into an int by the parser.
                    final int _tmpOrigin_1 = database.typeConverter.parseOrigin(_tmpOrigin);

                    final String _tmpBackgroundColor = !cursor.isNull(backgroundColorIdxOrdinal) ?
                            cursor.getString(backgroundColorIdxOrdinal) :
                            null;

                    final String _tmpTextColor = !cursor.isNull(textColorIdxOrdinal) ?
                            cursor.getString(textColorIdxOrdinal) :
                            null;

                    final String _tmpCarousel = !cursor.isNull(carouselIdxOrdinal) ?
                            cursor.getString(carouselIdxOrdinal) :
                            null;

                    final Long _tmpCarouselSortOrder = !cursor.isNull(carouselSortOrderIdx) ?
                            cursor.getLong(carouselSortOrderIdx) :
                            null;

                    final String _tmpTitle = !cursor.isNull(titleIdxOrdinal) ?
                            cursor.getString(titleIdxOrdinal) :
                            null;

                    final String _tmpDescription = !cursor.isNull(descriptionIdxOrdinal) ?
                            cursor.getString(descriptionIdxOrdinal) :
                            null;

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

                    // These fields are set after construction because the constructor does not
                    // take them.
                    final long _tmpSortOrder = cursor.getLong(sortOrderIdxOrdinal);
                    _item.setSortOrder(_tmpSortOrder);

                    final Long _tmpUpdatedAt = !cursor.isNull(updatedAtIdxOrdinal) ?
                            cursor.getLong(updatedAtIdxOrdinal) :
                            null;

                    final Date _tmpUpdatedAt_1 = database.dateConverter.toDate(_tmpUpdatedAt);

                    _item.setUpdatedAt(_tmpUpdatedAt_1);

                    final int _tmpLocalStateFlags = cursor.getInt(localStateFlagsIdxOrdinal);
                    _item.setLocalStateFlags(_tmpLocalStateFlags);

                    _result.add(_item);
                }

                // Committed only after every row mapped; any failure rolls back in endTransaction.
                database.database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.database.endTransaction();
        }
    }

    /**
     * Hands the pooled query back when this loader is collected.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
