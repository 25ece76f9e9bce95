/*
 * Maps PhotoFilter objects to and from rows of the photo_filter table, using Room statement
 * adapters for writes and cursor reads for queries. The constructor builds one insert adapter and
 * one update adapter inline, plus a PhotoFilterDeleteAdapter. insert, update and delete each run
 * their adapter inside a database transaction. findSince, findById and getAll each acquire a
 * pooled query, bind it, walk a cursor and build one PhotoFilter per row. Every path converts the
 * two date columns to and from Long timestamps through the shared DateConverter. Every read copies
 * the `id` column back into the model, so later updates and deletes can target that row.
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
import app.model.PhotoFilter;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Stores PhotoFilter rows in the photo_filter table. The row key column `id` is carried in the
 * model's id field, which every read, write and delete binds or fills.
 */
public final class PhotoFilterDaoImpl implements ReminderDao {
    /**
     * Shared by every bind and read below. toTimestamp and toDate are called statically, so the
     * instance is only dereferenced through getClass().
     */
    public final DateConverter dateConverter;
    public final RoomDatabase database;
    /**
     * Writes with INSERT OR ABORT and is bound once per insert() call.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Typed as the concrete adapter class, which deletes by the `id` column only.
     */
    public final PhotoFilterDeleteAdapter deleteAdapter;
    /**
     * Rewrites all eight columns of the row matched by `id`.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Only builds the adapters. Each adapter keeps this database and compiles its createQuery SQL
     * against it.
     */
    public PhotoFilterDaoImpl(RoomDatabase database) {
        this.dateConverter = new DateConverter();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholders 1 to 8 follow the column order in createQuery. Changing one list
                // without the other would shift values into the wrong columns.
                PhotoFilter photoFilter = (PhotoFilter) entity;
                statement.bindLong(1, photoFilter.photoFilterId);
                statement.bindLong(2, photoFilter.showId);
                String name = photoFilter.name;
                // A null name is bound as SQL NULL rather than being passed to bindString.
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                statement.bindLong(4, photoFilter.chatId);
                // The boolean is stored as 1 or 0, and the readers turn any non-zero value back
                // into true.
                statement.bindLong(5, photoFilter.active ? 1L : 0L);
                DateConverter dateConverter = PhotoFilterDaoImpl.this.dateConverter;
                Date date = photoFilter.startDateTime;

                // The getClass() result is unused. The call only dereferences the converter field,
                // since toTimestamp is static.
                dateConverter.getClass();
                Long startTimestamp = DateConverter.toTimestamp(date);
                // When the converter yields no timestamp, column 6 gets NULL, which findSince
                // treats as an open start.
                if (startTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, startTimestamp.longValue());
                }
                DateConverter dateConverter2 = PhotoFilterDaoImpl.this.dateConverter;
                Date endDate = photoFilter.endDateTime;
                dateConverter2.getClass();
                Long endTimestamp = DateConverter.toTimestamp(endDate);
                // A NULL end is treated by findSince as an open end.
                if (endTimestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, endTimestamp.longValue());
                }
                // The key value goes into the last placeholder, which is wrapped in nullif(?, 0).
                // An id of 0 therefore inserts NULL for `id`, so the database assigns the
                // key. Any other value is stored as given.
                statement.bindLong(8, photoFilter.id);
            }

            @Override // EntityInsertionAdapter
            public String createQuery() {
                // Under OR ABORT, a constraint conflict makes the statement fail with an
                // exception. insert() lets that exception propagate after ending its transaction
                // without success.
                return "INSERT OR ABORT INTO `photo_filter` (`photoFilterId`,`showId`,`name`,`chatId`,`active`,`startDateTime`,`endDateTime`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.deleteAdapter = new PhotoFilterDeleteAdapter(database);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholders 1 to 7 are bound exactly as in the insert adapter; only the key
                // handling at the end differs.
                PhotoFilter photoFilter = (PhotoFilter) entity;
                statement.bindLong(1, photoFilter.photoFilterId);
                statement.bindLong(2, photoFilter.showId);
                String name = photoFilter.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                statement.bindLong(4, photoFilter.chatId);
                statement.bindLong(5, photoFilter.active ? 1L : 0L);
                DateConverter dateConverter = PhotoFilterDaoImpl.this.dateConverter;
                Date date = photoFilter.startDateTime;

                dateConverter.getClass();
                Long startTimestamp = DateConverter.toTimestamp(date);
                if (startTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, startTimestamp.longValue());
                }
                DateConverter dateConverter2 = PhotoFilterDaoImpl.this.dateConverter;
                Date endDate = photoFilter.endDateTime;
                dateConverter2.getClass();
                Long endTimestamp = DateConverter.toTimestamp(endDate);
                if (endTimestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, endTimestamp.longValue());
                }
                // Both the new `id` and the WHERE `id` come from the model's id, so an update never
                // changes a row's key. It only rewrites the row whose key equals that value. If no
                // row has that key, nothing is changed.
                statement.bindLong(8, photoFilter.id);
                statement.bindLong(9, photoFilter.id);
            }

            @Override // EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // OR ABORT works as in the insert: a conflict throws, and update() then ends its
                // transaction without committing.
                return "UPDATE OR ABORT `photo_filter` SET `photoFilterId` = ?,`showId` = ?,`name` = ?,`chatId` = ?,`active` = ?,`startDateTime` = ?,`endDateTime` = ?,`id` = ? WHERE `id` = ?";
            }
        };
    }

    @Override // app.dao.ReminderDao
    public ArrayList findSince(long chatId, Date date) {
        // In SQLite, ascending order puts rows with a NULL startDateTime first, and photoFilterId
        // breaks ties between equal starts.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM photo_filter where chatId = ? AND (startDateTime <= ? OR startDateTime is NULL) AND (endDateTime >= ? OR endDateTime is NULL) ORDER BY startDateTime ASC, photoFilterId ASC", 3);
        query.bindLong(1, chatId);
        this.dateConverter.getClass();
        Long startBound = DateConverter.toTimestamp(date);
        // If no timestamp results, both bounds are NULL and the comparisons evaluate to unknown.
        // Only rows with both a NULL start and a NULL end can then match.
        if (startBound == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, startBound.longValue());
        }
        DateConverter dateConverter = this.dateConverter;
        Date untilDate = date;
        dateConverter.getClass();
        Long endBound = DateConverter.toTimestamp(untilDate);
        if (endBound == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, endBound.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Column indices are looked up by name, so the column order of SELECT * does not
            // matter. A missing column throws before any row is read.
            int photoFilterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoFilterId");
            int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int startDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
            int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // getCount() only pre-sizes the list. An empty result returns an empty list, not null.
            ArrayList photoFilters = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long filterId = cursor.getLong(photoFilterIdIndex);
                long showId = cursor.getLong(showIdIndex);
                // Each nullable column is checked with isNull first, so a NULL value stays null
                // instead of being read as a number.
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long filterChatId = cursor.getLong(chatIdIndex);
                boolean active = cursor.getInt(activeIndex) != 0;
                Long startTimestamp = cursor.isNull(startDateTimeIndex) ? null : Long.valueOf(cursor.getLong(startDateTimeIndex));

                DateConverter dateConverter2 = this.dateConverter;
                dateConverter2.getClass();
                Date startDateTime = DateConverter.toDate(startTimestamp);
                Long endTimestamp = cursor.isNull(endDateTimeIndex) ? null : Long.valueOf(cursor.getLong(endDateTimeIndex));
                DateConverter dateConverter3 = this.dateConverter;
                dateConverter3.getClass();
                Date endDateTime = DateConverter.toDate(endTimestamp);
                PhotoFilter photoFilter = new PhotoFilter(filterId, showId, name, filterChatId, active, startDateTime, endDateTime);
                // The row key is restored into id. The constructor does not take it, and
                // the delete and update adapters need it.
                photoFilter.id = cursor.getLong(idIndex);
                photoFilters.add(photoFilter);
            }
            return photoFilters;
        } finally {
            // Runs even if mapping throws. It closes the cursor and returns the query to Room's
            // pool, so the query must not be used after this point.
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.ReminderDao
    public PhotoFilter findById(long photoFilterId) {
        PhotoFilter photoFilter;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM photo_filter where photoFilterId = ?", 1);
        query.bindLong(1, photoFilterId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int photoFilterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoFilterId");
            int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int startDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
            int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                long filterId = cursor.getLong(photoFilterIdIndex);
                long showId = cursor.getLong(showIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long filterChatId = cursor.getLong(chatIdIndex);
                boolean active = cursor.getInt(activeIndex) != 0;
                Long startTimestamp = cursor.isNull(startDateTimeIndex) ? null : Long.valueOf(cursor.getLong(startDateTimeIndex));
                DateConverter dateConverter = this.dateConverter;
                dateConverter.getClass();
                Date startDateTime = DateConverter.toDate(startTimestamp);
                Long endTimestamp = cursor.isNull(endDateTimeIndex) ? null : Long.valueOf(cursor.getLong(endDateTimeIndex));
                DateConverter dateConverter2 = this.dateConverter;
                dateConverter2.getClass();
                Date endDateTime = DateConverter.toDate(endTimestamp);
                PhotoFilter photoFilter2 = new PhotoFilter(filterId, showId, name, filterChatId, active, startDateTime, endDateTime);
                // As in findSince, the key is restored so the object can later be updated or
                // deleted.
                photoFilter2.id = cursor.getLong(idIndex);
                photoFilter = photoFilter2;
            } else {
                photoFilter = null;
            }
            return photoFilter;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.ReminderDao
    public void insert(PhotoFilter photoFilter) {
        // Runs the insert in its own transaction. setTransactionSuccessful is reached only if the
        // adapter returns, so a failure ends the transaction uncommitted and the exception
        // propagates.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(photoFilter);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.ReminderDao
    public void delete(PhotoFilter photoFilter) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds only the model's id. An id that matches no row deletes nothing and raises no
            // error.
            this.deleteAdapter.handle(photoFilter);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.ReminderDao
    public void update(PhotoFilter photoFilter) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Rows are matched by `id`; the update adapter's binding shows how.
            this.updateAdapter.handle(photoFilter);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.ReminderDao
    public ArrayList getAll() {
        // Has no ORDER BY, so rows come back in whatever order SQLite returns them. Each row is
        // mapped the same way as in findSince.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM photo_filter", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int photoFilterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoFilterId");
            int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int startDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
            int endDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList photoFilters = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long filterId = cursor.getLong(photoFilterIdIndex);
                long showId = cursor.getLong(showIdIndex);
                // Starts as null and is set only for a non-NULL end, which gives the same result
                // as the ternary used for the start.
                Long endTimestamp = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long filterChatId = cursor.getLong(chatIdIndex);
                boolean active = cursor.getInt(activeIndex) != 0;
                Long startTimestamp = cursor.isNull(startDateTimeIndex) ? null : Long.valueOf(cursor.getLong(startDateTimeIndex));

                DateConverter dateConverter = this.dateConverter;
                dateConverter.getClass();
                Date startDateTime = DateConverter.toDate(startTimestamp);
                if (!cursor.isNull(endDateTimeIndex)) {
                    endTimestamp = Long.valueOf(cursor.getLong(endDateTimeIndex));
                }

                DateConverter dateConverter2 = this.dateConverter;
                dateConverter2.getClass();
                Date endDateTime = DateConverter.toDate(endTimestamp);
                PhotoFilter photoFilter = new PhotoFilter(filterId, showId, name, filterChatId, active, startDateTime, endDateTime);
                photoFilter.id = cursor.getLong(idIndex);
                photoFilters.add(photoFilter);
            }
            return photoFilters;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
