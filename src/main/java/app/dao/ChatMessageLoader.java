/*
 * Runs a bound Room query and builds at most one ChatMessage from its first row, returning null
 * when the query yields no rows. No transaction is opened here; the query runs directly on the
 * DAO's __db. Column indexes are resolved before the row is read. Twenty columns feed the
 * ChatMessage constructor, and sortOrder, updatedAt and localStateFlags are assigned afterwards.
 * Additional rows beyond the first are never read. The statement is released only in finalize, so
 * the same loader can be called repeatedly.
 */
package app.dao;

import app.enums.ConstantMappings;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;

import app.model.ChatMessage;
import app.converters.CursorHelper;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Holds only the DAO and the statement, so each call() starts from a fresh query and a null
 * result.
 */
public final class ChatMessageLoader
        implements Callable<ChatMessage> {

    /**
     * Provides the __db connection for the query and the dateConverter for messageTime and
     * updatedAt.
     */
    public final ChatMessageDaoImpl database;
    /**
     * Must already be bound; it is reused unchanged on every call and returned to Room's pool by
     * finalize.
     */
    public final RoomSQLiteQuery statement;

    public ChatMessageLoader(ChatMessageDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Nullable
    @Override
    public ChatMessage call() throws Exception {

        // Stays null unless moveToFirst succeeds, which gives the empty-result return value.
        ChatMessage _result = null;
        // Without a surrounding transaction, the read is a single query against the current
        // database state.
        final Cursor _cursor = DBUtil.query(database.__db, statement, false);
        try {
            // Resolving every index before moving the cursor means a result missing any of these
            // names throws even when it has no rows.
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
            // Only the first row is mapped. If the query returns three rows, the second and third
            // are ignored and the cursor is closed.
            if (_cursor.moveToFirst()) {
                final String _tmpUuid;
                // A NULL uuid becomes a Java null. The other text columns below are handled the
                // same way.
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final long _tmpChatId;
                // chatId and the two user ids are primitives and are read without a NULL check.
                _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                final boolean _tmpSticky;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSticky);
                // Stored as an integer, where 0 means false and any other value means true.
                _tmpSticky = _tmp != 0;
                final long _tmpFromUserId;
                _tmpFromUserId = _cursor.getLong(_cursorIndexOfFromUserId);
                final long _tmpToUserId;
                _tmpToUserId = _cursor.getLong(_cursorIndexOfToUserId);
                final Long _tmpMessageTime;
                // The boxed Long keeps NULL distinct from 0 when it is handed to the date
                // converter.
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getLong(_cursorIndexOfMessageTime);
                }
                final Date _tmpMessageTime_1;
                _tmpMessageTime_1 = database.dateConverter.toDate(_tmpMessageTime);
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
                // The same nonzero rule as sticky.
                _tmpOpenUrlInApp = _tmp_1 != 0;
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final String _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                }
                final int _tmpOrigin_1;
                // The constructor takes origin as an int, so the string, which may be null, is
                // mapped through ConstantMappings first.
                _tmpOrigin_1 = ConstantMappings.chatMessageOriginValueOf(_tmpOrigin);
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
                // Nullable, so it is boxed, unlike sortOrder below.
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
                // Arguments are positional and several adjacent ones share a type, so their order
                // has to track the ChatMessage constructor exactly.
                _result = new ChatMessage(_tmpUuid, _tmpChatId, _tmpSticky, _tmpFromUserId,
                        _tmpToUserId, _tmpMessageTime_1, _tmpType, _tmpBody, _tmpButtonText, _tmpUrl,
                        _tmpOpenUrlInApp, _tmpWidth, _tmpHeight, _tmpOrigin_1, _tmpBackgroundColor,
                        _tmpTextColor, _tmpCarousel, _tmpCarouselSortOrder, _tmpTitle,
                        _tmpDescription
                );
                // Not part of the constructor; set as a field once the object exists.
                final long _tmpSortOrder;
                _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
                _result.sortOrder = _tmpSortOrder;
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpUpdatedAt_1;
                // Uses the same DAO converter as messageTime, so a NULL column is passed to it as
                // null.
                _tmpUpdatedAt_1 = database.dateConverter.toDate(_tmpUpdatedAt);
                _result.updatedAt = _tmpUpdatedAt_1;
                final int _tmpLocalStateFlags;
                // localStateFlags is read as a plain int, with no NULL check.
                _tmpLocalStateFlags = _cursor.getInt(_cursorIndexOfLocalStateFlags);
                _result.localStateFlags = _tmpLocalStateFlags;
            }
        } finally {
            // The cursor is closed whether mapping succeeds or throws; the statement itself stays
            // acquired.
            _cursor.close();
        }
        // Either the mapped first row or null for an empty result.
        return _result;
    }

    @Override
    public final void finalize() {
        // Releasing here, when the loader is garbage collected, is what keeps the statement
        // reusable across calls.
        statement.release();
    }
}
