package app.dao;

import android.database.Cursor;

import converter.DateConverter;
import db.SqlQuery;
import app.model.Show;
import util.CursorHelper;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Runs the by-id query each time the observed show table changes. It returns null when the row is
 * gone, for example after a delete.
 */
public final class ShowByIdCallable implements Callable<Show> {
    public final ShowDaoImpl dao;
    public final SqlQuery query;

    public ShowByIdCallable(ShowDaoImpl dao, SqlQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Show call() {
        // This starts true and is cleared only by a stored 0. A fresh flag is made on every call,
        // so earlier results do not carry over.
        boolean inviteFriends = true;
        // There is no thread assertion here, unlike the DAO's direct reads. This call is made by
        // the observer machinery, not by callers.
        Cursor _cursor = CursorHelper.query(this.dao.__db, query, false);
        try {
            int _cursorIndexOfId = CursorHelper.columnIndexOf(_cursor, "id");
            int _cursorIndexOfPublisherId = CursorHelper.columnIndexOf(_cursor, "publisherId");
            int _cursorIndexOfName = CursorHelper.columnIndexOf(_cursor, "name");
            int _cursorIndexOfEventType = CursorHelper.columnIndexOf(_cursor, "eventType");
            int _cursorIndexOfChatNickname = CursorHelper.columnIndexOf(_cursor, "chatNickname");
            int _cursorIndexOfStartDateTime = CursorHelper.columnIndexOf(_cursor, "startDateTime");
            int _cursorIndexOfEndDateTime = CursorHelper.columnIndexOf(_cursor, "endDateTime");
            int _cursorIndexOfDisplayStartDateTime = CursorHelper.columnIndexOf(_cursor, "displayStartDateTime");
            int _cursorIndexOfTimeZoneId = CursorHelper.columnIndexOf(_cursor, "timeZone");
            int _cursorIndexOfVenue = CursorHelper.columnIndexOf(_cursor, "venue");
            int _cursorIndexOfOptInText = CursorHelper.columnIndexOf(_cursor, "optInText");
            int _cursorIndexOfOptOutText = CursorHelper.columnIndexOf(_cursor, "optOutText");
            int _cursorIndexOfUseServerSms = CursorHelper.columnIndexOf(_cursor, "useServerSms");
            int _cursorIndexOfSmsInvitationMessage = CursorHelper.columnIndexOf(_cursor, "smsInvitationMessage");
            int _cursorIndexOfChatMessageBackgroundColor = CursorHelper.columnIndexOf(_cursor, "chatMessageBackgroundColor");
            int _cursorIndexOfChatMessageTextColor = CursorHelper.columnIndexOf(_cursor, "chatMessageTextColor");
            int _cursorIndexOfInviteFriendsEnabled = CursorHelper.columnIndexOf(_cursor, "inviteFriendsEnabled");
            int _cursorIndexOfPublicId = CursorHelper.columnIndexOf(_cursor, "publicId");

            Show _result;
            if(_cursor.moveToFirst()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long publisherId = _cursor.getLong(_cursorIndexOfPublisherId);
                String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String eventType = _cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getString(_cursorIndexOfEventType);
                String chatNickname = _cursor.isNull(_cursorIndexOfChatNickname) ? null : _cursor.getString(_cursorIndexOfChatNickname);
                Long timestamp = _cursor.isNull(_cursorIndexOfStartDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfStartDateTime));
                // The static converter is used here, not the DAO's instance. Both must map
                // timestamps the same way for reads to match writes.
                Date startDateTime = DateConverter.toDate(timestamp);
                timestamp = _cursor.isNull(_cursorIndexOfEndDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfEndDateTime));
                Date endDateTime = DateConverter.toDate(timestamp);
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
                if(inviteFriendsEnabled == 0) {
                    inviteFriends = false;
                }

                String publicId = _cursor.isNull(_cursorIndexOfPublicId) ? null : _cursor.getString(_cursorIndexOfPublicId);
                _result = new Show(id, publisherId, name, eventType, chatNickname, startDateTime, endDateTime, displayStartDateTime, timeZoneId, venue, optInText, optOutText, useServerSms1, smsInvitationMessage, chatMessageBackgroundColor, chatMessageTextColor, inviteFriends, publicId);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            // Only the cursor is closed. The query has to stay usable for the next rerun.
            _cursor.close();
        }
    }

    // The query is kept for repeated calls and released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
