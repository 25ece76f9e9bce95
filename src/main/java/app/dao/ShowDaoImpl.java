/*
 * Reads and writes rows of the show table through Room, mapping each of its eighteen columns to
 * and from a Show. The constructor builds an insert adapter and an update adapter inline; each
 * binds all eighteen fields in column order, converts dates through the shared DateConverter and
 * stores booleans as 1 or 0. Deletion uses a separate adapter keyed on id. Each write wraps one
 * adapter call in a transaction. findById and getAll run a query at once and release it, while
 * observeAll and observeById hand a retained query to a callable that the invalidation tracker
 * runs again whenever the show table changes.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.DateConverter;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import app.model.Show;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.Date;

public final class ShowDaoImpl implements BadgeDao {
    public final RoomDatabase __db;
    /**
     * Writes all eighteen columns of a Show with INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter __insertionAdapterOfShow8;
    /**
     * Deletes by id and is built from ShowDeleteAdapter.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfShow;
    /**
     * Rewrites every column of the row with the same id.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfShow;
    /**
     * One converter instance, shared by both adapters and the readers, for Date to timestamp
     * conversion and back.
     */
    public final DateConverter __dateConverter = new DateConverter();

    /**
     * The adapters are created once and all use the given database, so their statements run on the
     * connection and in the transactions opened by insert, update and delete.
     */
    public ShowDaoImpl(RoomDatabase database) {
        super();

        this.__db = database;
        // In this insert adapter, the column list and the eighteen placeholders must stay in the
        // same order as bind indexes 1 to 18 in bindShow.
        this.__insertionAdapterOfShow8 = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a show whose key already exists replaces that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `show` (`id`,`publisherId`,`name`,`eventType`,`chatNickname`,`startDateTime`,`endDateTime`,`displayStartDateTime`,`timeZone`,`venue`,`optInText`,`optOutText`,`useServerSms`,`smsInvitationMessage`,`chatMessageBackgroundColor`,`chatMessageTextColor`,`inviteFriendsEnabled`,`publicId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            private void bindShow(Show show, SupportSQLiteStatement stmt) {
                // Ids are primitive longs and are always bound as numbers; every string column
                // below may be null and switches to bindNull when its field is null.
                stmt.bindLong(1, show.id);
                stmt.bindLong(2, show.publisherId);
                String value = show.name;
                if(value == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value);
                }

                value = show.eventType;
                if(value == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value);
                }

                value = show.chatNickname;
                if(value == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value);
                }

                // Dates are not stored directly: the converter turns each one into a Long, and
                // that number is bound as an integer.
                Date date = show.startDateTime;
                // When the converter returns null, the column is stored as SQL NULL.
                Long timestamp = __dateConverter.toTimestamp(date);
                if(timestamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, timestamp.longValue());
                }

                date = show.endDateTime;
                timestamp = __dateConverter.toTimestamp(date);
                if(timestamp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, timestamp.longValue());
                }

                // Booleans are stored as integers, true as 1 and false as 0, which matches the
                // readers treating any nonzero value as true.
                stmt.bindLong(8, show.displayStartDateTime?1L:0L);
                // The time zone is taken through getTimeZone() rather than a field, so whatever
                // that getter returns is what lands in the timeZone column.
                value = show.getTimeZone();
                if(value == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value);
                }

                value = show.venue;
                if(value == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value);
                }

                value = show.optInText;
                if(value == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value);
                }

                value = show.optOutText;
                if(value == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value);
                }

                // Same 1 or 0 encoding as displayStartDateTime.
                stmt.bindLong(13, show.useServerSms?1L:0L);
                value = show.smsInvitationMessage;
                if(value == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value);
                }

                value = show.chatMessageBackgroundColor;
                if(value == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value);
                }

                value = show.chatMessageTextColor;
                if(value == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value);
                }

                // Stored as 1 or 0; findById, readShows and ShowByIdCallable turn 0 back into
                // false.
                stmt.bindLong(17, show.inviteFriendsEnabled?1L:0L);
                value = show.publicId;
                if(value == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value);
                }
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                Show show = (Show)entity;
                // Any entity that is not a Show fails this cast.
                this.bindShow(show, stmt);
            }
        };
        this.__deletionAdapterOfShow = new ShowDeleteAdapter(database);
        // This update adapter makes the same eighteen SET bindings as the insert adapter, plus the
        // id again for the WHERE clause at index 19.
        this.__updateAdapterOfShow = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw out of handle, so the update's
                // transaction is not marked successful. A show whose id matches no row changes
                // nothing and is not inserted.
                return "UPDATE OR ABORT `show` SET `id` = ?,`publisherId` = ?,`name` = ?,`eventType` = ?,`chatNickname` = ?,`startDateTime` = ?,`endDateTime` = ?,`displayStartDateTime` = ?,`timeZone` = ?,`venue` = ?,`optInText` = ?,`optOutText` = ?,`useServerSms` = ?,`smsInvitationMessage` = ?,`chatMessageBackgroundColor` = ?,`chatMessageTextColor` = ?,`inviteFriendsEnabled` = ?,`publicId` = ? WHERE `id` = ?";
            }

            private void bindShow(Show show, SupportSQLiteStatement stmt) {
                stmt.bindLong(1, show.id);
                stmt.bindLong(2, show.publisherId);
                String value = show.name;
                if(value == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value);
                }

                value = show.eventType;
                if(value == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value);
                }

                value = show.chatNickname;
                if(value == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value);
                }

                Date date = show.startDateTime;
                // This is the same conversion as in the insert adapter, so a date written by
                // either adapter is read back through the same converter.
                Long timestamp = __dateConverter.toTimestamp(date);
                if(timestamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, timestamp.longValue());
                }

                date = show.endDateTime;
                timestamp = __dateConverter.toTimestamp(date);
                if(timestamp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, timestamp.longValue());
                }

                stmt.bindLong(8, show.displayStartDateTime?1L:0L);
                // Read through getTimeZone(), as in the insert adapter, so both kinds of write
                // store the same value.
                value = show.getTimeZone();
                if(value == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value);
                }

                value = show.venue;
                if(value == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value);
                }

                value = show.optInText;
                if(value == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value);
                }

                value = show.optOutText;
                if(value == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value);
                }

                // Booleans are stored as 1 or 0, as in the insert adapter.
                stmt.bindLong(13, show.useServerSms?1L:0L);
                value = show.smsInvitationMessage;
                if(value == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value);
                }

                value = show.chatMessageBackgroundColor;
                if(value == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value);
                }

                value = show.chatMessageTextColor;
                if(value == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value);
                }

                stmt.bindLong(17, show.inviteFriendsEnabled?1L:0L);
                value = show.publicId;
                if(value == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value);
                }

                // Index 19 is the WHERE id; because it equals index 1, an update never moves a row
                // to another id (id 12 gives SET id = 12 WHERE id = 12).
                stmt.bindLong(19, show.id);
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                Show show = (Show)entity;
                this.bindShow(show, stmt);
            }
        };
    }

    @Override
    public LiveData observeAll() {
        // The statement stays open for ShowListCallable, which may run it on every invalidation of
        // the show table.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show", 0);
        // Only writes to the show table trigger a re-query; false means the callable is not
        // wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"show"}, false, new ShowListCallable(this, _statement));
    }

    @Override
    public Show findById(long id) {
        // inviteFriends starts true and useServerSms1 starts false; each is flipped at most once,
        // because only the first row is mapped.
        boolean inviteFriends = true;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show where id = ?", 1);
        // Index 1 is the only placeholder, matching the count of 1 passed to acquire.
        _statement.bindLong(1, id);
        // Like the writes, this blocking read goes through Room's check against running inside a
        // suspending transaction before it queries.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column positions are resolved by name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws before any row is read.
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
            boolean useServerSms1 = false;
            Show _result;
            // Only the first row is mapped; an id with no row skips to the null result.
            if(_cursor.moveToFirst()) {
                // Named id1 so that the argument id, already bound into the query, stays distinct
                // from the column value; for a matching row the two are equal.
                long id1 = _cursor.getLong(_cursorIndexOfId);
                long publisherId = _cursor.getLong(_cursorIndexOfPublisherId);
                String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String eventType = _cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getString(_cursorIndexOfEventType);
                String chatNickname = _cursor.isNull(_cursorIndexOfChatNickname) ? null : _cursor.getString(_cursorIndexOfChatNickname);
                // A NULL start time becomes a null Long instead of 0 before conversion, and the
                // same variable is reused for the end time.
                Long timestamp = _cursor.isNull(_cursorIndexOfStartDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfStartDateTime));
                Date startDateTime = this.__dateConverter.toDate(timestamp);
                timestamp = _cursor.isNull(_cursorIndexOfEndDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfEndDateTime));
                Date endDateTime = this.__dateConverter.toDate(timestamp);
                // Any nonzero integer, such as 1 or 2, reads as true, and 0 reads as false.
                boolean displayStartDateTime = _cursor.getInt(_cursorIndexOfDisplayStartDateTime) != 0;
                String timeZoneId = _cursor.isNull(_cursorIndexOfTimeZoneId) ? null : _cursor.getString(_cursorIndexOfTimeZoneId);
                String venue = _cursor.isNull(_cursorIndexOfVenue) ? null : _cursor.getString(_cursorIndexOfVenue);
                String optInText = _cursor.isNull(_cursorIndexOfOptInText) ? null : _cursor.getString(_cursorIndexOfOptInText);
                String optOutText = _cursor.isNull(_cursorIndexOfOptOutText) ? null : _cursor.getString(_cursorIndexOfOptOutText);
                int useServerSms = _cursor.getInt(_cursorIndexOfUseServerSms);
                // useServerSms1 stays false unless the stored value is nonzero.
                if(useServerSms != 0) {
                    useServerSms1 = true;
                }

                String smsInvitationMessage = _cursor.isNull(_cursorIndexOfSmsInvitationMessage) ? null : _cursor.getString(_cursorIndexOfSmsInvitationMessage);
                String chatMessageBackgroundColor = _cursor.isNull(_cursorIndexOfChatMessageBackgroundColor) ? null : _cursor.getString(_cursorIndexOfChatMessageBackgroundColor);
                String chatMessageTextColor = _cursor.isNull(_cursorIndexOfChatMessageTextColor) ? null : _cursor.getString(_cursorIndexOfChatMessageTextColor);
                int inviteFriendsEnabled = _cursor.getInt(_cursorIndexOfInviteFriendsEnabled);
                // Only 0 disables invites; every other value keeps the default of true.
                if(inviteFriendsEnabled == 0) {
                    inviteFriends = false;
                }

                String publicId = _cursor.isNull(_cursorIndexOfPublicId) ? null : _cursor.getString(_cursorIndexOfPublicId);
                // Constructor arguments follow column order: the converted dates come sixth and
                // seventh, and the three booleans come eighth, thirteenth and seventeenth.
                _result = new Show(id1, publisherId, name, eventType, chatNickname, startDateTime, endDateTime, displayStartDateTime, timeZoneId, venue, optInText, optOutText, useServerSms1, smsInvitationMessage, chatMessageBackgroundColor, chatMessageTextColor, inviteFriends, publicId);
            } else {
                // No row gives null rather than an exception, so callers must check the result.
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed, on success and on failure
            // alike, because findById is its only owner.
            _statement.release();
        }
    }

    @Override
    public LiveData observeById(long id) {
        // Bound once here; every re-run of ShowByIdCallable reuses this same id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show where id = ?", 1);
        _statement.bindLong(1, id);
        // Any write to the show table, even to a different row, makes the callable query again,
        // and it then emits the current row for this id or null.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"show"}, false, new ShowByIdCallable(this, _statement));
    }

    @Override
    public void insert(Show schedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Each write runs in its own transaction: setTransactionSuccessful is reached only if
            // the adapter call returned, so a thrown error makes endTransaction roll back.
            this.__insertionAdapterOfShow8.insert(schedule);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void update(Show schedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // A show whose id matches no row changes nothing, and the returned row count is
            // ignored.
            this.__updateAdapterOfShow.handle(schedule);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void delete(Show schedule) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Deletes by id only, through ShowDeleteAdapter; the other fields of the passed show
            // are ignored.
            this.__deletionAdapterOfShow.handle(schedule);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public ArrayList getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show", 0);
        this.__db.assertNotSuspendingTransaction();
        try {
            // The statement is released in finally even when reading throws.
            return readShows(_statement);
        } finally {
            _statement.release();
        }
    }

    /**
     * Runs the query and reads every row; the caller releases the statement (getAll at once,
     * ShowListCallable when it is collected).
     */
    public ArrayList readShows(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Indexes are resolved once before the loop and reused for every row.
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
            // The capacity equals the row count; an empty table returns an empty list, not null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long publisherId = _cursor.getLong(_cursorIndexOfPublisherId);
                String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String eventType = _cursor.isNull(_cursorIndexOfEventType) ? null : _cursor.getString(_cursorIndexOfEventType);
                String chatNickname = _cursor.isNull(_cursorIndexOfChatNickname) ? null : _cursor.getString(_cursorIndexOfChatNickname);
                // Dates that may be null go through a null Long, so a NULL column is not read as 0
                // before conversion.
                Long timestamp = _cursor.isNull(_cursorIndexOfStartDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfStartDateTime));
                Date startDateTime = this.__dateConverter.toDate(timestamp);
                timestamp = _cursor.isNull(_cursorIndexOfEndDateTime)?null:Long.valueOf(_cursor.getLong(_cursorIndexOfEndDateTime));
                Date endDateTime = this.__dateConverter.toDate(timestamp);
                boolean displayStartDateTime = _cursor.getInt(_cursorIndexOfDisplayStartDateTime) != 0;
                String timeZoneId = _cursor.isNull(_cursorIndexOfTimeZoneId) ? null : _cursor.getString(_cursorIndexOfTimeZoneId);
                String venue = _cursor.isNull(_cursorIndexOfVenue) ? null : _cursor.getString(_cursorIndexOfVenue);
                String optInText = _cursor.isNull(_cursorIndexOfOptInText) ? null : _cursor.getString(_cursorIndexOfOptInText);
                String optOutText = _cursor.isNull(_cursorIndexOfOptOutText) ? null : _cursor.getString(_cursorIndexOfOptOutText);
                // Any nonzero value reads as true.
                boolean useServerSms = _cursor.getInt(_cursorIndexOfUseServerSms) != 0;
                String smsInvitationMessage = _cursor.isNull(_cursorIndexOfSmsInvitationMessage) ? null : _cursor.getString(_cursorIndexOfSmsInvitationMessage);
                String chatMessageBackgroundColor = _cursor.isNull(_cursorIndexOfChatMessageBackgroundColor) ? null : _cursor.getString(_cursorIndexOfChatMessageBackgroundColor);
                String chatMessageTextColor = _cursor.isNull(_cursorIndexOfChatMessageTextColor) ? null : _cursor.getString(_cursorIndexOfChatMessageTextColor);
                // Reset to true for every row; if it lived outside the loop, a row storing 0 would
                // turn the flag off for every later row too.
                boolean inviteFriends = true;
                int inviteFriendsEnabled = _cursor.getInt(_cursorIndexOfInviteFriendsEnabled);
                if(inviteFriendsEnabled == 0) {
                    inviteFriends = false;
                }

                String publicId = _cursor.isNull(_cursorIndexOfPublicId) ? null : _cursor.getString(_cursorIndexOfPublicId);
                // Arguments follow the same order as in findById.
                Show item = new Show(id, publisherId, name, eventType, chatNickname, startDateTime, endDateTime, displayStartDateTime, timeZoneId, venue, optInText, optOutText, useServerSms, smsInvitationMessage, chatMessageBackgroundColor, chatMessageTextColor, inviteFriends, publicId);
                _result.add(item);
            }

            return _result;
        } finally {
            // Only the cursor is closed; the statement belongs to the caller.
            _cursor.close();
        }
    }
}
