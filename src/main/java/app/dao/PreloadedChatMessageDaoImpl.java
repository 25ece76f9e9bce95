/*
 * Maps PreloadedChatMessage entities to and from rows of the preloaded_chat_message table through
 * Room. Writes go through adapters built once in the constructor: an insert-or-replace adapter, an
 * update adapter and a delete adapter. Each binds entity fields to positional parameters in the
 * column order of its SQL, and each write runs inside its own transaction. Reads bind parameters
 * to a pooled RoomSQLiteQuery, walk a cursor, and rebuild entities by column name. The hitDateTime
 * column, mirrored in the entity's lastUpdatedAt field, splits rows into pending ones (NULL) and
 * hit ones; countSince moves due DATETIME rows from the first group to the second.
 */
package app.dao;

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
import app.model.PreloadedChatMessage;
import app.triggers.MediaDrmFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every public method first asserts it is not inside a suspending transaction. Each write opens a
 * transaction and marks it successful only after the adapter call returns, then ends it in
 * finally. An exception therefore skips the commit and the write is rolled back. Reads open no
 * transaction of their own.
 */
public final class PreloadedChatMessageDaoImpl implements OrderDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against; supplied
     * once to the constructor and never replaced.
     */
    public final RoomDatabase _db;
    /**
     * Raw-typed insert adapter binding all 27 columns for INSERT OR REPLACE; whatever it is handed
     * is cast back to PreloadedChatMessage inside bind.
     */
    public final EntityInsertionAdapter _insertAdapter;
    /**
     * Delete adapter keyed on uuid alone; delete and deleteAll both go through it.
     */
    public final PreloadedChatMessageDeleteAdapter _deleteAdapter;
    /**
     * Update adapter that rewrites all 27 columns of the row whose uuid equals the entity's uuid.
     */
    public final EntityDeletionOrUpdateAdapter _updateAdapter;
    /**
     * Shared statement behind countSince; acquired and released around each call so one compiled
     * statement serves repeated calls.
     */
    public final UpdateHitDateTimeStatement _updateHitDateTimeStatement;
    /**
     * Only dereferenced through getClass() before each use; the conversions themselves are the
     * static DateConverter.toTimestamp and toDate, between Date and the Long stored in the date
     * columns.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Dereferenced the same way before every origin and trigger-type conversion, which are static
     * methods on ConstantMappings and MediaDrmFactory rather than on this object.
     */
    public final CursorHelper cursorHelper = new CursorHelper();

    /**
     * Builds the insert, delete and update adapters and the shared statement against the same
     * database. No SQL runs here; Room compiles each statement only when it is first acquired, so
     * construction does no database work.
     */
    public PreloadedChatMessageDaoImpl(final RoomDatabase database) {
        this._db = database;
        // Its bind must fill parameters 1 to 27 in exactly the column order listed in createQuery
        // below. Adding, removing or moving a column means editing both, and the update adapter's
        // bind as well.
        this._insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // The adapter is raw-typed, so the entity arrives as Object and is cast back;
                // anything else passed in would throw ClassCastException here.
                PreloadedChatMessage preloadedChatMessage = (PreloadedChatMessage) obj;
                String str = preloadedChatMessage.uuid;
                // A null uuid is written as SQL NULL rather than skipped. Every nullable field
                // below uses the same bindNull-or-bind pattern, so each of the 27 positions is set
                // on every call.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // chatId, fromUserId and toUserId are primitive longs and are bound
                // unconditionally, so these columns are never written as NULL by this adapter.
                statement.bindLong(2, preloadedChatMessage.chatId);
                // Booleans are stored as 1 or 0; every reader in this class turns any non-zero
                // integer back into true.
                statement.bindLong(3, preloadedChatMessage.sticky ? 1L : 0L);
                statement.bindLong(4, preloadedChatMessage.fromUserId);
                statement.bindLong(5, preloadedChatMessage.toUserId);
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                // messageTime becomes a Long through the static converter, and a null result is
                // stored as NULL.
                Long timestamp = DateConverter.toTimestamp(preloadedChatMessage.messageTime);
                if (timestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timestamp.longValue());
                }
                String str2 = preloadedChatMessage.type;
                if (str2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str2);
                }
                String str3 = preloadedChatMessage.body;
                if (str3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str3);
                }
                String str4 = preloadedChatMessage.buttonText;
                if (str4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str4);
                }
                String str5 = preloadedChatMessage.url;
                if (str5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str5);
                }
                // openUrlInApp follows the same 1/0 encoding as sticky.
                statement.bindLong(11, preloadedChatMessage.openUrlInApp ? 1L : 0L);
                // width and height are ints widened to long for binding; the readers narrow them
                // back with getInt.
                statement.bindLong(12, preloadedChatMessage.width);
                statement.bindLong(13, preloadedChatMessage.height);
                PreloadedChatMessageDaoImpl.this.cursorHelper.getClass();
                int origin = preloadedChatMessage.origin;
                // An origin of 0 counts as unset and is stored as NULL. Any other value is stored
                // as the name ConstantMappings returns, so the column holds text, not the int.
                // Example: origin 0 gives NULL, and ConstantMappings is never called for it.
                String chatMessageOriginName = origin != 0 ? ConstantMappings.getChatMessageOriginName(origin) : null;
                if (chatMessageOriginName == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, chatMessageOriginName);
                }
                String str6 = preloadedChatMessage.backgroundColor;
                if (str6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str6);
                }
                String str7 = preloadedChatMessage.textColor;
                if (str7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str7);
                }
                // Nullable Long fields such as infoSpaceSortOrder keep NULL distinct from 0 in the
                // table.
                Long infoSpaceSortOrder = preloadedChatMessage.infoSpaceSortOrder;
                if (infoSpaceSortOrder == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, infoSpaceSortOrder.longValue());
                }
                // showPushNotification is stored as 1 or 0 like the other flags.
                statement.bindLong(18, preloadedChatMessage.showPushNotification ? 1L : 0L);
                PreloadedChatMessageDaoImpl.this.cursorHelper.getClass();
                int triggerType = preloadedChatMessage.triggerType;
                // Trigger type follows the origin rule: 0 becomes NULL, and any other value
                // becomes its name from MediaDrmFactory.triggerTypeName. The queries in this class
                // match that stored text, comparing triggerType with 'GEOFENCE' or 'DATETIME', so
                // a NULL type never matches them.
                String triggerTypeNameOrFail = triggerType != 0 ? MediaDrmFactory.triggerTypeName(triggerType) : null;
                if (triggerTypeNameOrFail == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, triggerTypeNameOrFail);
                }
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                // The trigger window bounds go into parameters 20 and 21; the queries treat a NULL
                // end as an open bound, and all but the hit update treat a NULL start the same
                // way.
                Long timestamp2 = DateConverter.toTimestamp(preloadedChatMessage.triggerStartDateTime);
                if (timestamp2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, timestamp2.longValue());
                }
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                Long timestamp3 = DateConverter.toTimestamp(preloadedChatMessage.triggerEndDateTime);
                if (timestamp3 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, timestamp3.longValue());
                }
                // triggerGeofenceId is the column findByRangeAndDate matches against its
                // geofenceId argument.
                Long triggerGeofenceId = preloadedChatMessage.triggerGeofenceId;
                if (triggerGeofenceId == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, triggerGeofenceId.longValue());
                }
                String str8 = preloadedChatMessage.carousel;
                if (str8 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, str8);
                }
                // carouselSortOrder, like infoSpaceSortOrder, keeps NULL distinct from 0.
                Long carouselSortOrder = preloadedChatMessage.carouselSortOrder;
                if (carouselSortOrder == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, carouselSortOrder.longValue());
                }
                String str9 = preloadedChatMessage.title;
                if (str9 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, str9);
                }
                String str10 = preloadedChatMessage.description;
                if (str10 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, str10);
                }
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                // Parameter 27 is the hitDateTime column, filled from lastUpdatedAt; every reader
                // sets lastUpdatedAt from hitDateTime. Inserting an entity with a non-null
                // lastUpdatedAt therefore stores it as already hit, which keeps it out of every
                // query that requires hitDateTime to be NULL.
                Long timestamp4 = DateConverter.toTimestamp(preloadedChatMessage.lastUpdatedAt);
                if (timestamp4 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, timestamp4.longValue());
                }
            }

            @Override
            public final String createQuery() {
                // OR REPLACE means an insert that collides with an existing row on a unique
                // constraint deletes that row and writes this one instead of failing. Re-inserting
                // an entity whose key is already present overwrites the stored row.
                return "INSERT OR REPLACE INTO `preloaded_chat_message` (`uuid`,`chatId`,`sticky`,`fromUserId`,`toUserId`,`messageTime`,`type`,`body`,`buttonText`,`url`,`openUrlInApp`,`width`,`height`,`origin`,`backgroundColor`,`textColor`,`infoSpaceSortOrder`,`showPushNotification`,`triggerType`,`triggerStartDateTime`,`triggerEndDateTime`,`triggerGeofenceId`,`carousel`,`carouselSortOrder`,`title`,`description`,`hitDateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this._deleteAdapter = new PreloadedChatMessageDeleteAdapter(database);
        // Binds the same 27 SET parameters as the insert adapter, in the same order, followed by
        // the WHERE key as parameter 28.
        this._updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Cast back from Object as in the insert adapter.
                PreloadedChatMessage preloadedChatMessage = (PreloadedChatMessage) obj;
                String str = preloadedChatMessage.uuid;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, preloadedChatMessage.chatId);
                statement.bindLong(3, preloadedChatMessage.sticky ? 1L : 0L);
                statement.bindLong(4, preloadedChatMessage.fromUserId);
                statement.bindLong(5, preloadedChatMessage.toUserId);
                // Dates are converted through the same static DateConverter calls as on insert, so
                // updated and inserted rows store identical Long values for the same Date.
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.toTimestamp(preloadedChatMessage.messageTime);
                if (timestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timestamp.longValue());
                }
                String str2 = preloadedChatMessage.type;
                if (str2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str2);
                }
                String str3 = preloadedChatMessage.body;
                if (str3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str3);
                }
                String str4 = preloadedChatMessage.buttonText;
                if (str4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str4);
                }
                String str5 = preloadedChatMessage.url;
                if (str5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str5);
                }
                statement.bindLong(11, preloadedChatMessage.openUrlInApp ? 1L : 0L);
                statement.bindLong(12, preloadedChatMessage.width);
                statement.bindLong(13, preloadedChatMessage.height);
                PreloadedChatMessageDaoImpl.this.cursorHelper.getClass();
                int origin = preloadedChatMessage.origin;
                // Same rule as on insert: origin 0 is stored as NULL, and any other value as its
                // ConstantMappings name. The two bind methods must stay in step, or updated rows
                // would hold values the queries treat differently from inserted ones.
                String chatMessageOriginName = origin != 0 ? ConstantMappings.getChatMessageOriginName(origin) : null;
                if (chatMessageOriginName == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, chatMessageOriginName);
                }
                String str6 = preloadedChatMessage.backgroundColor;
                if (str6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str6);
                }
                String str7 = preloadedChatMessage.textColor;
                if (str7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str7);
                }
                Long infoSpaceSortOrder = preloadedChatMessage.infoSpaceSortOrder;
                if (infoSpaceSortOrder == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, infoSpaceSortOrder.longValue());
                }
                statement.bindLong(18, preloadedChatMessage.showPushNotification ? 1L : 0L);
                PreloadedChatMessageDaoImpl.this.cursorHelper.getClass();
                int triggerType = preloadedChatMessage.triggerType;
                // Trigger type uses the 0-to-NULL rule, so updating a message to type 0 removes it
                // from every trigger-type query.
                String triggerTypeNameOrFail = triggerType != 0 ? MediaDrmFactory.triggerTypeName(triggerType) : null;
                if (triggerTypeNameOrFail == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, triggerTypeNameOrFail);
                }
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                Long timestamp2 = DateConverter.toTimestamp(preloadedChatMessage.triggerStartDateTime);
                if (timestamp2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, timestamp2.longValue());
                }
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                Long timestamp3 = DateConverter.toTimestamp(preloadedChatMessage.triggerEndDateTime);
                if (timestamp3 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, timestamp3.longValue());
                }
                Long triggerGeofenceId = preloadedChatMessage.triggerGeofenceId;
                if (triggerGeofenceId == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, triggerGeofenceId.longValue());
                }
                String str8 = preloadedChatMessage.carousel;
                if (str8 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, str8);
                }
                Long carouselSortOrder = preloadedChatMessage.carouselSortOrder;
                if (carouselSortOrder == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, carouselSortOrder.longValue());
                }
                String str9 = preloadedChatMessage.title;
                if (str9 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, str9);
                }
                String str10 = preloadedChatMessage.description;
                if (str10 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, str10);
                }
                PreloadedChatMessageDaoImpl.this.dateConverter.getClass();
                // As on insert, lastUpdatedAt goes into hitDateTime. An update with a null
                // lastUpdatedAt therefore clears the hit time and makes the row pending again for
                // the queries that require hitDateTime IS NULL.
                Long timestamp4 = DateConverter.toTimestamp(preloadedChatMessage.lastUpdatedAt);
                if (timestamp4 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, timestamp4.longValue());
                }
                // WHERE `uuid` = ?
                String str11 = preloadedChatMessage.uuid;
                // uuid is bound both as the new value (parameter 1) and as the match key, from the
                // same field, so an update never changes a row's uuid. A null uuid binds NULL
                // here; `uuid = NULL` is never true, so nothing is updated.
                if (str11 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, str11);
                }
            }

            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and throw; in update()
                // that skips setTransactionSuccessful, and the transaction rolls back.
                return "UPDATE OR ABORT `preloaded_chat_message` SET `uuid` = ?,`chatId` = ?,`sticky` = ?,`fromUserId` = ?,`toUserId` = ?,`messageTime` = ?,`type` = ?,`body` = ?,`buttonText` = ?,`url` = ?,`openUrlInApp` = ?,`width` = ?,`height` = ?,`origin` = ?,`backgroundColor` = ?,`textColor` = ?,`infoSpaceSortOrder` = ?,`showPushNotification` = ?,`triggerType` = ?,`triggerStartDateTime` = ?,`triggerEndDateTime` = ?,`triggerGeofenceId` = ?,`carousel` = ?,`carouselSortOrder` = ?,`title` = ?,`description` = ?,`hitDateTime` = ? WHERE `uuid` = ?";
            }
        };
        // Statement for countSince; created here, but its SQL is compiled only when countSince
        // first acquires it.
        this._updateHitDateTimeStatement = new UpdateHitDateTimeStatement(database);
    }

    @Override
    public final PreloadedChatMessage findByRangeAndDate(long geofenceId, long chatId, Date date) {
        // Finds one pending GEOFENCE message for the given geofence and chat whose trigger window
        // contains the date. Example: the date converts to 1000. A row with start 500 and end NULL
        // matches, a row with start 1500 does not, and a row whose hitDateTime is already set is
        // skipped whatever its window.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preloaded_chat_message WHERE hitDateTime is NULL AND triggerType = 'GEOFENCE' AND triggerGeofenceId = ? AND chatId = ? AND (triggerStartDateTime <= ? OR triggerStartDateTime is NULL) AND (triggerEndDateTime >= ? OR triggerEndDateTime is NULL) ", 4);
        // geofenceId fills the triggerGeofenceId parameter and chatId the chatId one; swapping the
        // arguments would match other rows without any error.
        query.bindLong(1, geofenceId);
        query.bindLong(2, chatId);
        this.dateConverter.getClass();
        // The same date is converted twice, once for the start bound (parameter 3) and once for
        // the end bound (parameter 4). If the conversion yields null, NULL is bound, and because
        // comparisons with NULL are never true, only rows whose bound is itself NULL pass that
        // test.
        Long timestamp = DateConverter.toTimestamp(date);
        if (timestamp == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, timestamp.longValue());
        }
        this.dateConverter.getClass();
        Long timestamp2 = DateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, timestamp2.longValue());
        }
        // Room throws if this thread is inside a suspending transaction; the check runs before the
        // cursor is opened so no query is started in that state.
        this._db.assertNotSuspendingTransaction();
        PreloadedChatMessage preloadedChatMessage = null;
        // Declared before the cursor opens so the row branch can assign them; they hold nullable
        // column values before date conversion.
        Long valueOf;
        Long valueOf2;
        Long valueOf3;
        Long valueOf4;
        Long valueOf5;
        Long valueOf6;
        Long valueOf7;
        Cursor queryCursor = DBUtil.query(this._db, query, false);
        try {
            // Column indexes are resolved by name once, before any row is read, so the table's
            // physical column order does not matter. These names must match the column names used
            // in the SQL of both adapters.
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "sticky");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "fromUserId");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "toUserId");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "messageTime");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "body");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "buttonText");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "url");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "openUrlInApp");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "width");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "height");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "origin");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "backgroundColor");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "textColor");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "infoSpaceSortOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "showPushNotification");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "triggerType");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "triggerStartDateTime");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "triggerEndDateTime");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "triggerGeofenceId");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "carousel");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "carouselSortOrder");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "hitDateTime");
            // Only the first row is read. The query has no ORDER BY, so if several rows match,
            // SQLite decides which one comes back. If no row matches, the method returns null.
            if (queryCursor.moveToFirst()) {
                // Each nullable column is tested with isNull before reading, because getString,
                // getLong and getInt would not return null for a NULL column.
                String string = queryCursor.isNull(columnIndex) ? null : queryCursor.getString(columnIndex);
                long chatIdValue = queryCursor.getLong(columnIndex2);
                // Stored integers back to booleans: any non-zero value is true.
                boolean sticky = queryCursor.getInt(columnIndex3) != 0;
                long fromUserId = queryCursor.getLong(columnIndex4);
                long toUserId = queryCursor.getLong(columnIndex5);
                if (queryCursor.isNull(columnIndex6)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(queryCursor.getLong(columnIndex6));
                }
                this.dateConverter.getClass();
                // The Long is turned back into a Date by the static converter; a NULL column
                // passes null to it.
                Date fromTimestamp = DateConverter.toDate(valueOf);
                String string2 = queryCursor.isNull(columnIndex7) ? null : queryCursor.getString(columnIndex7);
                String string3 = queryCursor.isNull(columnIndex8) ? null : queryCursor.getString(columnIndex8);
                String string4 = queryCursor.isNull(columnIndex9) ? null : queryCursor.getString(columnIndex9);
                String string5 = queryCursor.isNull(columnIndex10) ? null : queryCursor.getString(columnIndex10);
                boolean openUrlInApp = queryCursor.getInt(columnIndex11) != 0;
                int width = queryCursor.getInt(columnIndex12);
                int height = queryCursor.getInt(columnIndex13);
                String string6 = queryCursor.isNull(columnIndex14) ? null : queryCursor.getString(columnIndex14);
                this.cursorHelper.getClass();
                // The stored origin text is handed to ConstantMappings to get the int back; a NULL
                // column passes null in.
                int originId = ConstantMappings.chatMessageOriginValueOf(string6);
                String string7 = queryCursor.isNull(columnIndex15) ? null : queryCursor.getString(columnIndex15);
                String string8 = queryCursor.isNull(columnIndex16) ? null : queryCursor.getString(columnIndex16);
                if (queryCursor.isNull(columnIndex17)) {
                    valueOf2 = null;
                } else {
                    valueOf2 = Long.valueOf(queryCursor.getLong(columnIndex17));
                }
                boolean showPushNotification = queryCursor.getInt(columnIndex18) != 0;
                String string9 = queryCursor.isNull(columnIndex19) ? null : queryCursor.getString(columnIndex19);
                this.cursorHelper.getClass();
                // The stored trigger type name is mapped back to its int by
                // MediaDrmFactory.triggerTypeValueOf; for rows this query returns, it is always
                // the text 'GEOFENCE'.
                int triggerTypeId = MediaDrmFactory.triggerTypeValueOf(string9);
                if (queryCursor.isNull(columnIndex20)) {
                    valueOf3 = null;
                } else {
                    valueOf3 = Long.valueOf(queryCursor.getLong(columnIndex20));
                }
                this.dateConverter.getClass();
                Date fromTimestamp2 = DateConverter.toDate(valueOf3);
                if (queryCursor.isNull(columnIndex21)) {
                    valueOf4 = null;
                } else {
                    valueOf4 = Long.valueOf(queryCursor.getLong(columnIndex21));
                }
                this.dateConverter.getClass();
                Date fromTimestamp3 = DateConverter.toDate(valueOf4);
                if (queryCursor.isNull(columnIndex22)) {
                    valueOf5 = null;
                } else {
                    valueOf5 = Long.valueOf(queryCursor.getLong(columnIndex22));
                }
                String string10 = queryCursor.isNull(columnIndex23) ? null : queryCursor.getString(columnIndex23);
                if (queryCursor.isNull(columnIndex24)) {
                    valueOf6 = null;
                } else {
                    valueOf6 = Long.valueOf(queryCursor.getLong(columnIndex24));
                }
                String string11 = queryCursor.isNull(columnIndex25) ? null : queryCursor.getString(columnIndex25);
                String string12 = queryCursor.isNull(columnIndex26) ? null : queryCursor.getString(columnIndex26);
                // The constructor takes 26 values in entity order, ending with description.
                // hitDateTime is not among them and is set on the new object afterwards.
                PreloadedChatMessage preloadedChatMessage2 = new PreloadedChatMessage(string, chatIdValue, sticky, fromUserId, toUserId, fromTimestamp, string2, string3, string4, string5, openUrlInApp, width, height, originId, string7, string8, valueOf2, showPushNotification, triggerTypeId, fromTimestamp2, fromTimestamp3, valueOf5, string10, valueOf6, string11, string12);
                // This query requires hitDateTime IS NULL, so for every row returned here this
                // column is NULL.
                if (!queryCursor.isNull(columnIndex27)) {
                    valueOf7 = Long.valueOf(queryCursor.getLong(columnIndex27));
                } else {
                    valueOf7 = null;
                }
                this.dateConverter.getClass();
                // hitDateTime lands in lastUpdatedAt, the field both adapters write back to
                // hitDateTime, so passing this entity to update keeps the hit state as read.
                preloadedChatMessage2.lastUpdatedAt = DateConverter.toDate(valueOf7);
                preloadedChatMessage = preloadedChatMessage2;
            }
            return preloadedChatMessage;
        } finally {
            // The cursor is closed and the query released even if reading throws; release returns
            // the query object to Room's pool, so it must not be touched afterwards.
            queryCursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList findByUserId(long chatId) {
        // Filters on chatId: returns every row of that chat, hit or pending, of any trigger type,
        // in no guaranteed order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preloaded_chat_message where chatId = ?", 1);
        query.bindLong(1, chatId);
        // Same suspending-transaction check as the other reads, run before the query opens.
        this._db.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this._db, query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "sticky");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "fromUserId");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "toUserId");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "messageTime");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "body");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "buttonText");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "url");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "openUrlInApp");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "width");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "height");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "origin");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "backgroundColor");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "textColor");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "infoSpaceSortOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "showPushNotification");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "triggerType");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "triggerStartDateTime");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "triggerEndDateTime");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "triggerGeofenceId");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "carousel");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "carouselSortOrder");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "hitDateTime");
            // Sized from the row count. A chat with no rows gives an empty list, never null.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (queryCursor.moveToNext()) {
                String string = queryCursor.isNull(columnIndex) ? null : queryCursor.getString(columnIndex);
                long chatIdValue = queryCursor.getLong(columnIndex2);
                boolean sticky = queryCursor.getInt(columnIndex3) != 0;
                long fromUserId = queryCursor.getLong(columnIndex4);
                long toUserId = queryCursor.getLong(columnIndex5);
                // The nullable-column pattern is the same as in findByRangeAndDate: isNull first,
                // so NULL stays null instead of becoming 0.
                Long valueOf = queryCursor.isNull(columnIndex6) ? null : Long.valueOf(queryCursor.getLong(columnIndex6));
                this.dateConverter.getClass();
                Date fromTimestamp = DateConverter.toDate(valueOf);
                String string2 = queryCursor.isNull(columnIndex7) ? null : queryCursor.getString(columnIndex7);
                String string3 = queryCursor.isNull(columnIndex8) ? null : queryCursor.getString(columnIndex8);
                String string4 = queryCursor.isNull(columnIndex9) ? null : queryCursor.getString(columnIndex9);
                String string5 = queryCursor.isNull(columnIndex10) ? null : queryCursor.getString(columnIndex10);
                boolean openUrlInApp = queryCursor.getInt(columnIndex11) != 0;
                int width = queryCursor.getInt(columnIndex12);
                int height = queryCursor.getInt(columnIndex13);
                String string6 = queryCursor.isNull(columnIndex14) ? null : queryCursor.getString(columnIndex14);
                this.cursorHelper.getClass();
                // The origin text is mapped back to its int for the entity; rows with NULL origin
                // pass null to the lookup.
                int originId = ConstantMappings.chatMessageOriginValueOf(string6);
                String string7 = queryCursor.isNull(columnIndex15) ? null : queryCursor.getString(columnIndex15);
                String string8 = queryCursor.isNull(columnIndex16) ? null : queryCursor.getString(columnIndex16);
                Long valueOf2 = queryCursor.isNull(columnIndex17) ? null : Long.valueOf(queryCursor.getLong(columnIndex17));
                boolean showPushNotification = queryCursor.getInt(columnIndex18) != 0;
                String string9 = queryCursor.isNull(columnIndex19) ? null : queryCursor.getString(columnIndex19);
                this.cursorHelper.getClass();
                // The trigger type text, whatever type the row has, is mapped back to its int.
                int triggerTypeId = MediaDrmFactory.triggerTypeValueOf(string9);
                Long valueOf3 = queryCursor.isNull(columnIndex20) ? null : Long.valueOf(queryCursor.getLong(columnIndex20));
                this.dateConverter.getClass();
                Date fromTimestamp2 = DateConverter.toDate(valueOf3);
                Long valueOf4 = queryCursor.isNull(columnIndex21) ? null : Long.valueOf(queryCursor.getLong(columnIndex21));
                this.dateConverter.getClass();
                Date fromTimestamp3 = DateConverter.toDate(valueOf4);
                Long valueOf5 = queryCursor.isNull(columnIndex22) ? null : Long.valueOf(queryCursor.getLong(columnIndex22));
                String string10 = queryCursor.isNull(columnIndex23) ? null : queryCursor.getString(columnIndex23);
                Long valueOf6 = queryCursor.isNull(columnIndex24) ? null : Long.valueOf(queryCursor.getLong(columnIndex24));
                String string11 = queryCursor.isNull(columnIndex25) ? null : queryCursor.getString(columnIndex25);
                String string12 = queryCursor.isNull(columnIndex26) ? null : queryCursor.getString(columnIndex26);
                // Built with the same 26-argument constructor as the other readers; hitDateTime is
                // applied below.
                PreloadedChatMessage preloadedChatMessage = new PreloadedChatMessage(string, chatIdValue, sticky, fromUserId, toUserId, fromTimestamp, string2, string3, string4, string5, openUrlInApp, width, height, originId, string7, string8, valueOf2, showPushNotification, triggerTypeId, fromTimestamp2, fromTimestamp3, valueOf5, string10, valueOf6, string11, string12);
                Long valueOf7 = queryCursor.isNull(columnIndex27) ? null : Long.valueOf(queryCursor.getLong(columnIndex27));
                this.dateConverter.getClass();
                // Here hitDateTime may be set or NULL, since this query does not filter on it;
                // lastUpdatedAt mirrors whichever it is.
                preloadedChatMessage.lastUpdatedAt = DateConverter.toDate(valueOf7);
                arrayList.add(preloadedChatMessage);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool whether or not the loop
            // finished.
            queryCursor.close();
            query.release();
        }
    }

    @Override
    public final PreloadedChatMessage findByUuid(String str) {
        Long valueOf;
        Long valueOf2;
        Long valueOf3;
        Long valueOf4;
        Long valueOf5;
        Long valueOf6;
        Long valueOf7;
        // Looks up a row by uuid regardless of its trigger type, window or hit state.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preloaded_chat_message where uuid = ?", 1);
        // A null uuid binds NULL; `uuid = NULL` is never true in SQL, so the method then returns
        // null.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this._db.assertNotSuspendingTransaction();
        PreloadedChatMessage preloadedChatMessage = null;
        // Holds description; declared outside the cursor block and left null unless the row has a
        // value in that column.
        String string = null;
        Cursor queryCursor = DBUtil.query(this._db, query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "sticky");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "fromUserId");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "toUserId");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "messageTime");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "body");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "buttonText");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "url");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "openUrlInApp");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "width");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "height");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "origin");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "backgroundColor");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "textColor");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "infoSpaceSortOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "showPushNotification");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "triggerType");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "triggerStartDateTime");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "triggerEndDateTime");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "triggerGeofenceId");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "carousel");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "carouselSortOrder");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "hitDateTime");
            // Only the first matching row is read, and null is returned when none match.
            if (queryCursor.moveToFirst()) {
                String string2 = queryCursor.isNull(columnIndex) ? null : queryCursor.getString(columnIndex);
                long chatIdValue = queryCursor.getLong(columnIndex2);
                boolean sticky = queryCursor.getInt(columnIndex3) != 0;
                long fromUserId = queryCursor.getLong(columnIndex4);
                long toUserId = queryCursor.getLong(columnIndex5);
                if (queryCursor.isNull(columnIndex6)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(queryCursor.getLong(columnIndex6));
                }
                this.dateConverter.getClass();
                Date fromTimestamp = DateConverter.toDate(valueOf);
                String string3 = queryCursor.isNull(columnIndex7) ? null : queryCursor.getString(columnIndex7);
                String string4 = queryCursor.isNull(columnIndex8) ? null : queryCursor.getString(columnIndex8);
                String string5 = queryCursor.isNull(columnIndex9) ? null : queryCursor.getString(columnIndex9);
                String string6 = queryCursor.isNull(columnIndex10) ? null : queryCursor.getString(columnIndex10);
                boolean openUrlInApp = queryCursor.getInt(columnIndex11) != 0;
                int width = queryCursor.getInt(columnIndex12);
                int height = queryCursor.getInt(columnIndex13);
                String string7 = queryCursor.isNull(columnIndex14) ? null : queryCursor.getString(columnIndex14);
                this.cursorHelper.getClass();
                // The origin text is mapped back to its int as in the other readers.
                int originId = ConstantMappings.chatMessageOriginValueOf(string7);
                String string8 = queryCursor.isNull(columnIndex15) ? null : queryCursor.getString(columnIndex15);
                String string9 = queryCursor.isNull(columnIndex16) ? null : queryCursor.getString(columnIndex16);
                if (queryCursor.isNull(columnIndex17)) {
                    valueOf2 = null;
                } else {
                    valueOf2 = Long.valueOf(queryCursor.getLong(columnIndex17));
                }
                boolean showPushNotification = queryCursor.getInt(columnIndex18) != 0;
                String string10 = queryCursor.isNull(columnIndex19) ? null : queryCursor.getString(columnIndex19);
                this.cursorHelper.getClass();
                // The trigger type name is mapped back to its int; rows of any type can be
                // returned here.
                int triggerTypeId = MediaDrmFactory.triggerTypeValueOf(string10);
                if (queryCursor.isNull(columnIndex20)) {
                    valueOf3 = null;
                } else {
                    valueOf3 = Long.valueOf(queryCursor.getLong(columnIndex20));
                }
                this.dateConverter.getClass();
                Date fromTimestamp2 = DateConverter.toDate(valueOf3);
                if (queryCursor.isNull(columnIndex21)) {
                    valueOf4 = null;
                } else {
                    valueOf4 = Long.valueOf(queryCursor.getLong(columnIndex21));
                }
                this.dateConverter.getClass();
                Date fromTimestamp3 = DateConverter.toDate(valueOf4);
                if (queryCursor.isNull(columnIndex22)) {
                    valueOf5 = null;
                } else {
                    valueOf5 = Long.valueOf(queryCursor.getLong(columnIndex22));
                }
                String string11 = queryCursor.isNull(columnIndex23) ? null : queryCursor.getString(columnIndex23);
                if (queryCursor.isNull(columnIndex24)) {
                    valueOf6 = null;
                } else {
                    valueOf6 = Long.valueOf(queryCursor.getLong(columnIndex24));
                }
                String string12 = queryCursor.isNull(columnIndex25) ? null : queryCursor.getString(columnIndex25);
                // description is assigned only when present; otherwise the null set before the
                // query stays.
                if (!queryCursor.isNull(columnIndex26)) {
                    string = queryCursor.getString(columnIndex26);
                }
                // The last argument is description, read just above through the outer variable.
                PreloadedChatMessage preloadedChatMessage2 = new PreloadedChatMessage(string2, chatIdValue, sticky, fromUserId, toUserId, fromTimestamp, string3, string4, string5, string6, openUrlInApp, width, height, originId, string8, string9, valueOf2, showPushNotification, triggerTypeId, fromTimestamp2, fromTimestamp3, valueOf5, string11, valueOf6, string12, string);
                if (!queryCursor.isNull(columnIndex27)) {
                    valueOf7 = Long.valueOf(queryCursor.getLong(columnIndex27));
                } else {
                    valueOf7 = null;
                }
                this.dateConverter.getClass();
                // lastUpdatedAt takes hitDateTime, which may be set or NULL since this lookup
                // ignores hit state.
                preloadedChatMessage2.lastUpdatedAt = DateConverter.toDate(valueOf7);
                preloadedChatMessage = preloadedChatMessage2;
            }
            return preloadedChatMessage;
        } finally {
            // The cursor and query are freed in finally even when reading throws.
            queryCursor.close();
            query.release();
        }
    }

    @Override
    public final int update(PreloadedChatMessage preloadedChatMessage) {
        // Returns the number of rows whose uuid matched and were rewritten; 0 means no row had
        // that uuid and nothing changed.
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // The adding of 0 leaves the count unchanged.
            int handle = this._updateAdapter.handle(preloadedChatMessage) + 0;
            // Reached only if handle returned normally; a throw, for example on a constraint
            // violation under OR ABORT, skips it, and endTransaction rolls back.
            this._db.setTransactionSuccessful();
            return handle;
        } finally {
            // Always ends the transaction, committing only if it was marked successful above.
            this._db.endTransaction();
        }
    }

    // Sets hitDateTime on pending DATETIME-triggered messages whose trigger window contains the date; returns the updated row count.
    @Override
    public final int countSince(Date date) {
        // Both parameters get the same date: the first is the upper limit for triggerStartDateTime
        // and the second the lower limit for triggerEndDateTime. Example: the date converts to
        // 2000. A pending DATETIME row with start 1500 and end NULL gets hitDateTime 1500. One
        // with start 2500, or with a NULL start, is left alone.
        this._db.assertNotSuspendingTransaction();
        // Hands out the shared compiled statement; it must be given back with release, which the
        // finally block does.
        SupportSQLiteStatement acquire = this._updateHitDateTimeStatement.acquire();
        this.dateConverter.getClass();
        // If the date converts to null, NULL is bound and `triggerStartDateTime <= NULL` is never
        // true, so no row is updated.
        Long timestamp = DateConverter.toTimestamp(date);
        if (timestamp == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, timestamp.longValue());
        }
        this.dateConverter.getClass();
        Long timestamp2 = DateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, timestamp2.longValue());
        }
        // The transaction begins only after binding, since binding touches no data.
        this._db.beginTransaction();
        try {
            // Counts the rows changed. Once set, those rows no longer satisfy findOrdersSince or
            // findByUuidAndDate, and they appear in getAllOrders.
            int updatedRows = acquire.executeUpdateDelete();
            this._db.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this._db.endTransaction();
            // Released after the transaction ends, even on failure, so later calls can acquire the
            // statement again.
            this._updateHitDateTimeStatement.release(acquire);
        }
    }

    @Override
    public final PreloadedChatMessage findByUuidAndDate(String str, Date date) {
        Long valueOf;
        Long valueOf2;
        Long valueOf3;
        Long valueOf4;
        Long valueOf5;
        Long valueOf6;
        PreloadedChatMessage preloadedChatMessage;
        Long valueOf12;
        // Returns the row with this uuid only if it is still pending and the date lies inside its
        // trigger window. Unlike findByRangeAndDate, it does not restrict the trigger type.
        // Example: the date converts to 1000; a row with start NULL and end 900 is excluded
        // because 900 is less than 1000.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preloaded_chat_message where uuid = ? AND hitDateTime IS null AND (triggerStartDateTime <= ? OR triggerStartDateTime is NULL) AND (triggerEndDateTime >= ? OR triggerEndDateTime is NULL) ", 3);
        // A null uuid binds NULL and matches no row, so the result is null.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.dateConverter.getClass();
        // Converted twice from the same date, for the start bound and the end bound. A null
        // conversion binds NULL, which only rows with a NULL bound get past.
        Long timestamp = DateConverter.toTimestamp(date);
        if (timestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp.longValue());
        }
        this.dateConverter.getClass();
        Long timestamp2 = DateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, timestamp2.longValue());
        }
        this._db.assertNotSuspendingTransaction();
        PreloadedChatMessage preloadedChatMessage2 = null;
        // Holds description, read only when the column is not NULL.
        String string = null;
        Cursor queryCursor = DBUtil.query(this._db, query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "sticky");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "fromUserId");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "toUserId");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "messageTime");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "body");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "buttonText");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "url");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "openUrlInApp");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "width");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "height");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "origin");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "backgroundColor");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "textColor");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "infoSpaceSortOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "showPushNotification");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "triggerType");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "triggerStartDateTime");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "triggerEndDateTime");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "triggerGeofenceId");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "carousel");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "carouselSortOrder");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "hitDateTime");
            // Only the first row is read, and null is returned when the uuid is unknown, already
            // hit, or outside its window.
            if (queryCursor.moveToFirst()) {
                String string2 = queryCursor.isNull(columnIndex) ? null : queryCursor.getString(columnIndex);
                long chatIdValue = queryCursor.getLong(columnIndex2);
                boolean sticky = queryCursor.getInt(columnIndex3) != 0;
                long fromUserId = queryCursor.getLong(columnIndex4);
                long toUserId = queryCursor.getLong(columnIndex5);
                if (queryCursor.isNull(columnIndex6)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(queryCursor.getLong(columnIndex6));
                }
                this.dateConverter.getClass();
                Date fromTimestamp = DateConverter.toDate(valueOf);
                String string3 = queryCursor.isNull(columnIndex7) ? null : queryCursor.getString(columnIndex7);
                String string4 = queryCursor.isNull(columnIndex8) ? null : queryCursor.getString(columnIndex8);
                String string5 = queryCursor.isNull(columnIndex9) ? null : queryCursor.getString(columnIndex9);
                String string6 = queryCursor.isNull(columnIndex10) ? null : queryCursor.getString(columnIndex10);
                boolean openUrlInApp = queryCursor.getInt(columnIndex11) != 0;
                int width = queryCursor.getInt(columnIndex12);
                int height = queryCursor.getInt(columnIndex13);
                String string7 = queryCursor.isNull(columnIndex14) ? null : queryCursor.getString(columnIndex14);
                this.cursorHelper.getClass();
                // The origin text is mapped back to its int as in the other readers.
                int originId = ConstantMappings.chatMessageOriginValueOf(string7);
                String string8 = queryCursor.isNull(columnIndex15) ? null : queryCursor.getString(columnIndex15);
                String string9 = queryCursor.isNull(columnIndex16) ? null : queryCursor.getString(columnIndex16);
                if (queryCursor.isNull(columnIndex17)) {
                    valueOf2 = null;
                } else {
                    valueOf2 = Long.valueOf(queryCursor.getLong(columnIndex17));
                }
                boolean showPushNotification = queryCursor.getInt(columnIndex18) != 0;
                String string10 = queryCursor.isNull(columnIndex19) ? null : queryCursor.getString(columnIndex19);
                this.cursorHelper.getClass();
                // The trigger type text of whatever type the row has is mapped back to its int.
                int triggerTypeId = MediaDrmFactory.triggerTypeValueOf(string10);
                if (queryCursor.isNull(columnIndex20)) {
                    valueOf3 = null;
                } else {
                    valueOf3 = Long.valueOf(queryCursor.getLong(columnIndex20));
                }
                this.dateConverter.getClass();
                Date fromTimestamp2 = DateConverter.toDate(valueOf3);
                if (queryCursor.isNull(columnIndex21)) {
                    valueOf4 = null;
                } else {
                    valueOf4 = Long.valueOf(queryCursor.getLong(columnIndex21));
                }
                this.dateConverter.getClass();
                Date fromTimestamp3 = DateConverter.toDate(valueOf4);
                if (queryCursor.isNull(columnIndex22)) {
                    valueOf5 = null;
                } else {
                    valueOf5 = Long.valueOf(queryCursor.getLong(columnIndex22));
                }
                String string11 = queryCursor.isNull(columnIndex23) ? null : queryCursor.getString(columnIndex23);
                if (queryCursor.isNull(columnIndex24)) {
                    valueOf6 = null;
                } else {
                    valueOf6 = Long.valueOf(queryCursor.getLong(columnIndex24));
                }
                String string12 = queryCursor.isNull(columnIndex25) ? null : queryCursor.getString(columnIndex25);
                if (!queryCursor.isNull(columnIndex26)) {
                    string = queryCursor.getString(columnIndex26);
                }
                PreloadedChatMessage preloadedChatMessage3 = new PreloadedChatMessage(string2, chatIdValue, sticky, fromUserId, toUserId, fromTimestamp, string3, string4, string5, string6, openUrlInApp, width, height, originId, string8, string9, valueOf2, showPushNotification, triggerTypeId, fromTimestamp2, fromTimestamp3, valueOf5, string11, valueOf6, string12, string);
                // Both branches keep the same entity and differ only in the hit time; since the
                // query requires hitDateTime IS null, rows returned here take the first branch.
                if (queryCursor.isNull(columnIndex27)) {
                    preloadedChatMessage = preloadedChatMessage3;
                    valueOf12 = null;
                } else {
                    preloadedChatMessage = preloadedChatMessage3;
                    valueOf12 = Long.valueOf(queryCursor.getLong(columnIndex27));
                }
                this.dateConverter.getClass();
                // lastUpdatedAt mirrors hitDateTime, which the query restricts to NULL.
                preloadedChatMessage.lastUpdatedAt = DateConverter.toDate(valueOf12);
                preloadedChatMessage2 = preloadedChatMessage;
            }
            return preloadedChatMessage2;
        } finally {
            // The cursor and query are freed in finally even when reading throws.
            queryCursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList getAllOrders() {
        // Returns every hit row (hitDateTime set), earliest trigger start first and, for equal
        // starts, earliest hit first. SQLite sorts NULL before any value in ascending order, so
        // rows with no triggerStartDateTime come first. The query takes no parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preloaded_chat_message where hitDateTime IS NOT null ORDER BY triggerStartDateTime ASC, hitDateTime ASC", 0);
        // Same suspending-transaction check as the other reads.
        this._db.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this._db, query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "sticky");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "fromUserId");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "toUserId");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "messageTime");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "body");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "buttonText");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "url");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "openUrlInApp");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "width");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "height");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "origin");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "backgroundColor");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "textColor");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "infoSpaceSortOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "showPushNotification");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "triggerType");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "triggerStartDateTime");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "triggerEndDateTime");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "triggerGeofenceId");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "carousel");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "carouselSortOrder");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "hitDateTime");
            // Sized from the row count; with no hit rows the result is an empty list.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            // Rows are added in cursor order, so the list keeps the ORDER BY of the query.
            while (queryCursor.moveToNext()) {
                String string = queryCursor.isNull(columnIndex) ? null : queryCursor.getString(columnIndex);
                long chatIdValue = queryCursor.getLong(columnIndex2);
                boolean sticky = queryCursor.getInt(columnIndex3) != 0;
                long fromUserId = queryCursor.getLong(columnIndex4);
                long toUserId = queryCursor.getLong(columnIndex5);
                Long valueOf = queryCursor.isNull(columnIndex6) ? null : Long.valueOf(queryCursor.getLong(columnIndex6));
                this.dateConverter.getClass();
                Date fromTimestamp = DateConverter.toDate(valueOf);
                String string2 = queryCursor.isNull(columnIndex7) ? null : queryCursor.getString(columnIndex7);
                String string3 = queryCursor.isNull(columnIndex8) ? null : queryCursor.getString(columnIndex8);
                String string4 = queryCursor.isNull(columnIndex9) ? null : queryCursor.getString(columnIndex9);
                String string5 = queryCursor.isNull(columnIndex10) ? null : queryCursor.getString(columnIndex10);
                boolean openUrlInApp = queryCursor.getInt(columnIndex11) != 0;
                int width = queryCursor.getInt(columnIndex12);
                int height = queryCursor.getInt(columnIndex13);
                String string6 = queryCursor.isNull(columnIndex14) ? null : queryCursor.getString(columnIndex14);
                this.cursorHelper.getClass();
                // The origin text is mapped back to its int for each hit row.
                int originId = ConstantMappings.chatMessageOriginValueOf(string6);
                String string7 = queryCursor.isNull(columnIndex15) ? null : queryCursor.getString(columnIndex15);
                String string8 = queryCursor.isNull(columnIndex16) ? null : queryCursor.getString(columnIndex16);
                Long valueOf2 = queryCursor.isNull(columnIndex17) ? null : Long.valueOf(queryCursor.getLong(columnIndex17));
                boolean showPushNotification = queryCursor.getInt(columnIndex18) != 0;
                String string9 = queryCursor.isNull(columnIndex19) ? null : queryCursor.getString(columnIndex19);
                this.cursorHelper.getClass();
                // The trigger type name is mapped back to its int; hit rows can be of any type,
                // since update and insert can set hitDateTime directly.
                int triggerTypeId = MediaDrmFactory.triggerTypeValueOf(string9);
                Long valueOf3 = queryCursor.isNull(columnIndex20) ? null : Long.valueOf(queryCursor.getLong(columnIndex20));
                this.dateConverter.getClass();
                Date fromTimestamp2 = DateConverter.toDate(valueOf3);
                Long valueOf4 = queryCursor.isNull(columnIndex21) ? null : Long.valueOf(queryCursor.getLong(columnIndex21));
                this.dateConverter.getClass();
                Date fromTimestamp3 = DateConverter.toDate(valueOf4);
                Long valueOf5 = queryCursor.isNull(columnIndex22) ? null : Long.valueOf(queryCursor.getLong(columnIndex22));
                String string10 = queryCursor.isNull(columnIndex23) ? null : queryCursor.getString(columnIndex23);
                Long valueOf6 = queryCursor.isNull(columnIndex24) ? null : Long.valueOf(queryCursor.getLong(columnIndex24));
                String string11 = queryCursor.isNull(columnIndex25) ? null : queryCursor.getString(columnIndex25);
                String string12 = queryCursor.isNull(columnIndex26) ? null : queryCursor.getString(columnIndex26);
                PreloadedChatMessage preloadedChatMessage = new PreloadedChatMessage(string, chatIdValue, sticky, fromUserId, toUserId, fromTimestamp, string2, string3, string4, string5, openUrlInApp, width, height, originId, string7, string8, valueOf2, showPushNotification, triggerTypeId, fromTimestamp2, fromTimestamp3, valueOf5, string10, valueOf6, string11, string12);
                Long valueOf7 = queryCursor.isNull(columnIndex27) ? null : Long.valueOf(queryCursor.getLong(columnIndex27));
                this.dateConverter.getClass();
                // Every row here has a non-NULL hitDateTime, so lastUpdatedAt carries the time the
                // message was marked hit.
                preloadedChatMessage.lastUpdatedAt = DateConverter.toDate(valueOf7);
                arrayList.add(preloadedChatMessage);
            }
            return arrayList;
        } finally {
            // The cursor and query are freed whether or not the loop completed.
            queryCursor.close();
            query.release();
        }
    }

    @Override
    public final long insertItem(PreloadedChatMessage preloadedChatMessage) {
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // Returns the rowid SQLite reports for the written row. Under OR REPLACE, a colliding
            // row is removed first, so the call succeeds where a plain insert would fail.
            long insertAndReturnId = this._insertAdapter.insertAndReturnId(preloadedChatMessage);
            // Committed only after the insert returned; an exception rolls it back in the finally
            // block.
            this._db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public final int delete(PreloadedChatMessage preloadedChatMessage) {
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // Deletes by uuid only, so every other field of the argument is ignored. The count is
            // the number of rows removed, 0 if no row had that uuid.
            int handle = this._deleteAdapter.handle(preloadedChatMessage) + 0;
            this._db.setTransactionSuccessful();
            return handle;
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public final int deleteAll(List<PreloadedChatMessage> list) {
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // handleMultiple runs the delete once per element and sums the counts. All of them run
            // in this one transaction, so a failure part-way rolls back the deletes already made.
            // An empty list deletes nothing and returns 0.
            int handle = this._deleteAdapter.handleMultiple(list) + 0;
            this._db.setTransactionSuccessful();
            return handle;
        } finally {
            // Always ends the transaction; the deletes are committed only if
            // setTransactionSuccessful was reached.
            this._db.endTransaction();
        }
    }

    @Override
    public final ArrayList findOrdersSince(Date date) {
        // Returns pending DATETIME messages whose window has not closed by the date. There is no
        // start bound, so messages due later are included too. Example: the date converts to 2000.
        // Rows ending at 1500 are dropped, and rows ending at 3000 or with a NULL end are kept,
        // whatever their start.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preloaded_chat_message where hitDateTime IS null AND triggerType = 'DATETIME' AND (triggerEndDateTime >= ? OR triggerEndDateTime IS NULL) ", 1);
        this.dateConverter.getClass();
        // If the date converts to null, NULL is bound and only rows with a NULL triggerEndDateTime
        // are returned.
        Long timestamp = DateConverter.toTimestamp(date);
        if (timestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, timestamp.longValue());
        }
        // Same suspending-transaction check as the other reads, run after binding and before the
        // query opens.
        this._db.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this._db, query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "sticky");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "fromUserId");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "toUserId");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "messageTime");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "body");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "buttonText");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "url");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "openUrlInApp");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "width");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "height");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "origin");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "backgroundColor");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "textColor");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "infoSpaceSortOrder");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "showPushNotification");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "triggerType");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "triggerStartDateTime");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "triggerEndDateTime");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "triggerGeofenceId");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "carousel");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "carouselSortOrder");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "hitDateTime");
            // Sized from the row count; when nothing is pending the result is an empty list.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                String string = queryCursor.isNull(columnIndex) ? null : queryCursor.getString(columnIndex);
                long chatIdValue = queryCursor.getLong(columnIndex2);
                boolean sticky = queryCursor.getInt(columnIndex3) != 0;
                long fromUserId = queryCursor.getLong(columnIndex4);
                long toUserId = queryCursor.getLong(columnIndex5);
                Long valueOf = queryCursor.isNull(columnIndex6) ? null : Long.valueOf(queryCursor.getLong(columnIndex6));
                this.dateConverter.getClass();
                Date fromTimestamp = DateConverter.toDate(valueOf);
                String string2 = queryCursor.isNull(columnIndex7) ? null : queryCursor.getString(columnIndex7);
                String string3 = queryCursor.isNull(columnIndex8) ? null : queryCursor.getString(columnIndex8);
                String string4 = queryCursor.isNull(columnIndex9) ? null : queryCursor.getString(columnIndex9);
                String string5 = queryCursor.isNull(columnIndex10) ? null : queryCursor.getString(columnIndex10);
                boolean openUrlInApp = queryCursor.getInt(columnIndex11) != 0;
                int width = queryCursor.getInt(columnIndex12);
                int height = queryCursor.getInt(columnIndex13);
                String string6 = queryCursor.isNull(columnIndex14) ? null : queryCursor.getString(columnIndex14);
                this.cursorHelper.getClass();
                // The origin text is mapped back to its int for each pending row.
                int originId = ConstantMappings.chatMessageOriginValueOf(string6);
                String string7 = queryCursor.isNull(columnIndex15) ? null : queryCursor.getString(columnIndex15);
                String string8 = queryCursor.isNull(columnIndex16) ? null : queryCursor.getString(columnIndex16);
                Long valueOf2 = queryCursor.isNull(columnIndex17) ? null : Long.valueOf(queryCursor.getLong(columnIndex17));
                boolean showPushNotification = queryCursor.getInt(columnIndex18) != 0;
                String string9 = queryCursor.isNull(columnIndex19) ? null : queryCursor.getString(columnIndex19);
                this.cursorHelper.getClass();
                // For rows this query returns, the stored text is always 'DATETIME' before it is
                // mapped back to its int.
                int triggerTypeId = MediaDrmFactory.triggerTypeValueOf(string9);
                Long valueOf3 = queryCursor.isNull(columnIndex20) ? null : Long.valueOf(queryCursor.getLong(columnIndex20));
                this.dateConverter.getClass();
                Date fromTimestamp2 = DateConverter.toDate(valueOf3);
                Long valueOf4 = queryCursor.isNull(columnIndex21) ? null : Long.valueOf(queryCursor.getLong(columnIndex21));
                this.dateConverter.getClass();
                Date fromTimestamp3 = DateConverter.toDate(valueOf4);
                Long valueOf5 = queryCursor.isNull(columnIndex22) ? null : Long.valueOf(queryCursor.getLong(columnIndex22));
                String string10 = queryCursor.isNull(columnIndex23) ? null : queryCursor.getString(columnIndex23);
                Long valueOf6 = queryCursor.isNull(columnIndex24) ? null : Long.valueOf(queryCursor.getLong(columnIndex24));
                String string11 = queryCursor.isNull(columnIndex25) ? null : queryCursor.getString(columnIndex25);
                String string12 = queryCursor.isNull(columnIndex26) ? null : queryCursor.getString(columnIndex26);
                PreloadedChatMessage preloadedChatMessage = new PreloadedChatMessage(string, chatIdValue, sticky, fromUserId, toUserId, fromTimestamp, string2, string3, string4, string5, openUrlInApp, width, height, originId, string7, string8, valueOf2, showPushNotification, triggerTypeId, fromTimestamp2, fromTimestamp3, valueOf5, string10, valueOf6, string11, string12);
                Long valueOf7 = queryCursor.isNull(columnIndex27) ? null : Long.valueOf(queryCursor.getLong(columnIndex27));
                this.dateConverter.getClass();
                // The query requires hitDateTime IS null, so lastUpdatedAt comes from a NULL
                // column for every returned entity.
                preloadedChatMessage.lastUpdatedAt = DateConverter.toDate(valueOf7);
                arrayList.add(preloadedChatMessage);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool even if building an entity
            // throws.
            queryCursor.close();
            query.release();
        }
    }

}
