/*
 * Loads one Show for a prepared query each time it is called, and serves as the source of the
 * LiveData that ShowDaoImpl.observeById builds. The query arrives with its id already bound and
 * runs again on every call. Only the first row is read, and the call returns null when there is
 * none. The cursor is closed each time, but the query stays open until finalize releases it.
 * Columns map to Show fields as in ShowDaoImpl.findById, with dates passed through DateConverter
 * and integer flags turned into booleans.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.DateConverter;
import androidx.room.RoomSQLiteQuery;
import app.model.Show;
import app.converters.CursorHelper;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ShowByIdCallable implements Callable<Show> {
    /**
     * Used only for its database field, which the query runs against.
     */
    public final ShowDaoImpl dao;
    /**
     * Already bound with the show id by observeById and reused by every call.
     */
    public final RoomSQLiteQuery query;

    public ShowByIdCallable(ShowDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Show call() {
        // Default for the invite flag, cleared below only when the stored value is 0; because it
        // is a local, each call starts again from true.
        boolean inviteFriends = true;
        Cursor _cursor = DBUtil.query(this.dao.__db, query, false);
        try {
            // Indexes are looked up by name on every call, and a missing column throws before any
            // row is mapped.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            int _cursorIndexOfChatNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNickname");
            int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
            int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
            int _cursorIndexOfDisplayStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStartDateTime");
            int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
            int _cursorIndexOfOptInText = CursorUtil.getColumnIndexOrThrow(_cursor, "optInText");
            int _cursorIndexOfOptOutText = CursorUtil.getColumnIndexOrThrow(_cursor, "optOutText");
            int _cursorIndexOfUseServerSms = CursorUtil.getColumnIndexOrThrow(_cursor, "useServerSms");
            int _cursorIndexOfSmsInvitationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "smsInvitationMessage");
            int _cursorIndexOfChatMessageBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageBackgroundColor");
            int _cursorIndexOfChatMessageTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageTextColor");
            int _cursorIndexOfInviteFriendsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsEnabled");
            int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");

            Show _result;
            // Only the first row is used; any further rows are ignored.
            if(_cursor.moveToFirst()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long publisherId = _cursor.getLong(_cursorIndexOfPublisherId);
                String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String eventType = _cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getString(_cursorIndexOfEventType);
                String chatNickname = _cursor.isNull(_cursorIndexOfChatNickname) ? null : _cursor.getString(_cursorIndexOfChatNickname);
                // A NULL column becomes a null Long rather than 0, and that null is what
                // DateConverter.toDate receives; the same variable is then reused for the end
                // time.
                Long timestamp = _cursor.isNull(_cursorIndexOfStartDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfStartDateTime));
                Date startDateTime = DateConverter.toDate(timestamp);
                timestamp = _cursor.isNull(_cursorIndexOfEndDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfEndDateTime));
                Date endDateTime = DateConverter.toDate(timestamp);
                // Any nonzero value counts as true: 2 gives true, 0 gives false.
                boolean displayStartDateTime = _cursor.getInt(_cursorIndexOfDisplayStartDateTime) != 0;
                String timeZoneId = _cursor.isNull(_cursorIndexOfTimeZoneId) ? null : _cursor.getString(_cursorIndexOfTimeZoneId);
                String venue = _cursor.isNull(_cursorIndexOfVenue) ? null : _cursor.getString(_cursorIndexOfVenue);
                String optInText = _cursor.isNull(_cursorIndexOfOptInText) ? null : _cursor.getString(_cursorIndexOfOptInText);
                String optOutText = _cursor.isNull(_cursorIndexOfOptOutText) ? null : _cursor.getString(_cursorIndexOfOptOutText);
                int useServerSms = _cursor.getInt(_cursorIndexOfUseServerSms);
                boolean useServerSms1 = useServerSms != 0;
                String smsInvitationMessage = _cursor.isNull(_cursorIndexOfSmsInvitationMessage) ? null : _cursor.getString(_cursorIndexOfSmsInvitationMessage);
                String chatMessageBackgroundColor = _cursor.isNull(_cursorIndexOfChatMessageBackgroundColor) ? null : _cursor.getString(_cursorIndexOfChatMessageBackgroundColor);
                String chatMessageTextColor = _cursor.isNull(_cursorIndexOfChatMessageTextColor) ? null : _cursor.getString(_cursorIndexOfChatMessageTextColor);
                int inviteFriendsEnabled = _cursor.getInt(_cursorIndexOfInviteFriendsEnabled);
                // Only 0 turns the flag off; 1, 2 or -1 all leave it true.
                if(inviteFriendsEnabled == 0) {
                    inviteFriends = false;
                }

                String publicId = _cursor.isNull(_cursorIndexOfPublicId) ? null : _cursor.getString(_cursorIndexOfPublicId);
                _result = new Show(id, publisherId, name, eventType, chatNickname, startDateTime, endDateTime, displayStartDateTime, timeZoneId, venue, optInText, optOutText, useServerSms1, smsInvitationMessage, chatMessageBackgroundColor, chatMessageTextColor, inviteFriends, publicId);
            } else {
                // No matching row, for example after the show was deleted, gives null, and the
                // LiveData passes that on to observers.
                _result = null;
            }

            return _result;
        } finally {
            // Only the cursor is closed, so the query stays usable for the next call.
            _cursor.close();
        }
    }

    // The query is kept for repeated calls and released only when this callable is collected
    @Override
    public final void finalize() {
        // Returns the query to Room's shared pool, after which it must not be run again.
        this.query.release();
    }
}
