/*
 * Stores and queries geofence_entity rows with Room. Writes run in a transaction and go through
 * three statement adapters created in the constructor: two anonymous ones that bind all fourteen
 * columns for insert and update, and GeofenceDeleteAdapter, which binds only the key. Reads build
 * GeofenceEntity objects column by column, converting start and end dates through the shared
 * DateConverter and the type text through PassageDirection. observeById hands the same mapping to
 * GeofenceQueryCallable so that Room can rerun it when the table changes. For a row to round-trip,
 * the writers and readers must agree on the text form of type and the timestamp form of dates.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.enums.ConstantMappings;
import app.model.GeofenceEntity;
import app.triggers.PassageDirection;
import app.converters.DateConverter;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GeofenceDao implements ScheduleDao {
    public final CursorHelper cursorHelper = new CursorHelper();

    /**
     * Shared by the write adapters, the read loops and GeofenceQueryCallable, so dates are written
     * and read with the same conversion.
     */
    public final DateConverter dateConverter = new DateConverter();

    /**
     * Public so that GeofenceQueryCallable can run its query on this same database.
     */
    public final RoomDatabase database;

    /**
     * Built in the constructor as an anonymous subclass, so the field is typed as the Room base
     * class.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Also an anonymous subclass built in the constructor; it binds every column plus the WHERE
     * key.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public final GeofenceDeleteAdapter deleteAdapter;

    @Override
    public final LiveData observeById(final long chatId) {
        // Has one bind slot, filled with chatId; the query stays bound because the callable reruns
        // it on every refresh.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM geofence_entity where chatId = ?", 1);
        acquire.bindLong(1, chatId);
        // The query is handed to the invalidation tracker of the geofence_entity table
        return this.database.getInvalidationTracker().createLiveData(new String[] { "geofence_entity" }, false, new GeofenceQueryCallable(this, acquire));
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has the entity's localId; the
     * transaction commits only if handle returns normally.
     */
    @Override
    public final int delete(final GeofenceEntity geofenceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int handle = this.deleteAdapter.handle((Object)geofenceEntity) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many rows matched the entity's localId and were rewritten; a constraint conflict
     * throws out of handle and skips the commit.
     */
    @Override
    public final int update(final GeofenceEntity geofenceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int handle = this.updateAdapter.handle((Object)geofenceEntity) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row id that the database assigned to the new row.
     */
    @Override
    public final long insert(final GeofenceEntity geofenceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long insertAndReturnId = this.insertAdapter.insertAndReturnId((Object)geofenceEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Selects geofences whose geofenceId is in the list and whose validity window contains the
     * date, treating a NULL start or end as open on that side. The SQL is built on each call
     * because the IN list needs one placeholder per id.
     */
    @Override
    public final ArrayList<GeofenceEntity> findByIdsAndDate(final List<Long> list, final Date date) {
        final StringBuilder string = ConstantMappings.newStringBuilder("SELECT * FROM geofence_entity where geofenceId in (");
        final int size = list.size();
        // Appends one comma-separated question mark per id; for example, 3 ids give "in (?,?,?)".
        StringUtil.appendPlaceholders(string, size);
        string.append(") AND (startDateTime <= ");
        string.append("?");
        string.append(" OR startDateTime is NULL) AND (endDateTime >= ");
        string.append("?");
        string.append(" OR endDateTime is NULL)");
        final String string2 = string.toString();
        // Ids take slots 1 to size, and the date takes the two slots after them; for 3 ids, n is 5
        // and the date is bound at slots 4 and 5.
        final int n = size + 2;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string2, n);
        int index = 1;
        for (final Long n2 : list) {
            // A null id binds NULL, which IN never matches.
            if (n2 == null) {
                acquire.bindNull(index);
            }
            else {
                acquire.bindLong(index, n2);
            }
            ++index;
        }
        // The same date bounds both the start and the end of the validity window
        final int n3 = size + 1;
        // If the converter returns null, NULL is bound and both comparisons are never true, so
        // only rows with a NULL start and a NULL end pass.
        final Long timestamp = this.dateConverter.toTimestamp(date);
        if (timestamp == null) {
            acquire.bindNull(n3);
        }
        else {
            acquire.bindLong(n3, timestamp);
        }
        // Converted again to fill slot n, the end-date comparison.
        final Long timestamp2 = this.dateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            acquire.bindNull(n);
        }
        else {
            acquire.bindLong(n, timestamp2);
        }
        this.database.assertNotSuspendingTransaction();
        // Passing false reads the cursor as it is, without copying it first; the cursor and the
        // pooled query are released in the finally block.
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            // Columns are found by name, so the mapping does not depend on the column order of
            // SELECT *.
            final int columnIndex = CursorUtil.getColumnIndex(query, "geofenceId");
            final int columnIndex2 = CursorUtil.getColumnIndex(query, "chatId");
            final int columnIndex3 = CursorUtil.getColumnIndex(query, "name");
            final int columnIndex4 = CursorUtil.getColumnIndex(query, "city");
            final int columnIndex5 = CursorUtil.getColumnIndex(query, "country");
            final int columnIndex6 = CursorUtil.getColumnIndex(query, "latitude");
            final int columnIndex7 = CursorUtil.getColumnIndex(query, "longitude");
            final int columnIndex8 = CursorUtil.getColumnIndex(query, "radius");
            final int columnIndex9 = CursorUtil.getColumnIndex(query, "type");
            final int columnIndex10 = CursorUtil.getColumnIndex(query, "showPushNotification");
            final int columnIndex11 = CursorUtil.getColumnIndex(query, "message");
            final int columnIndex12 = CursorUtil.getColumnIndex(query, "startDateTime");
            final int columnIndex13 = CursorUtil.getColumnIndex(query, "endDateTime");
            final int columnIndex14 = CursorUtil.getColumnIndex(query, "id");
            final ArrayList list2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The two ids are read as primitives with no null check, so these columns are
                // treated as always present.
                final long long1 = query.getLong(columnIndex);
                final long long2 = query.getLong(columnIndex2);
                String string3;
                if (query.isNull(columnIndex3)) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(columnIndex3);
                }
                String string4;
                if (query.isNull(columnIndex4)) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(columnIndex4);
                }
                String string5;
                if (query.isNull(columnIndex5)) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(columnIndex5);
                }
                // Coordinates and radius are also read without a null check.
                final double double1 = query.getDouble(columnIndex6);
                final double double2 = query.getDouble(columnIndex7);
                final double double3 = query.getDouble(columnIndex8);
                String string6;
                if (query.isNull(columnIndex9)) {
                    string6 = null;
                }
                else {
                    string6 = query.getString(columnIndex9);
                }
                // The stored type text is turned back into a PassageDirection by valueOf, and a
                // NULL column gives a null type.
                final PassageDirection valueOf = (string6 != null) ? PassageDirection.valueOf(string6) : null;
                // The adapters store this flag as 1 or 0; any non-zero value reads as true.
                boolean showPushNotification = true;
                if (query.getInt(columnIndex10) == 0) {
                    showPushNotification = false;
                }
                String string7;
                if (query.isNull(columnIndex11)) {
                    string7 = null;
                }
                else {
                    string7 = query.getString(columnIndex11);
                }
                Long value;
                if (query.isNull(columnIndex12)) {
                    value = null;
                }
                else {
                    value = query.getLong(columnIndex12);
                }
                // Timestamps go through the shared converter, which receives a null Long for a
                // NULL column.
                final Date date2 = this.dateConverter.toDate(value);
                Long value2;
                if (query.isNull(columnIndex13)) {
                    value2 = null;
                }
                else {
                    value2 = query.getLong(columnIndex13);
                }
                GeofenceEntity geofenceEntity;
                list2.add(geofenceEntity = new GeofenceEntity(long1, long2, string3, string4, string5, double1, double2, double3, valueOf, showPushNotification, string7, date2, this.dateConverter.toDate(value2)));
                // The id column is set after construction because localId is not a constructor
                // argument; delete and update match rows on it.
                geofenceEntity.localId = query.getLong(columnIndex14);
            }
            return list2;
        }
        finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Uses the same row mapping as findByIdsAndDate, but over every row with no filter and no bind
     * arguments.
     */
    @Override
    public final ArrayList<GeofenceEntity> getAll() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM geofence_entity", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "geofenceId");
            final int columnIndex2 = CursorUtil.getColumnIndex(query, "chatId");
            final int columnIndex3 = CursorUtil.getColumnIndex(query, "name");
            final int columnIndex4 = CursorUtil.getColumnIndex(query, "city");
            final int columnIndex5 = CursorUtil.getColumnIndex(query, "country");
            final int columnIndex6 = CursorUtil.getColumnIndex(query, "latitude");
            final int columnIndex7 = CursorUtil.getColumnIndex(query, "longitude");
            final int columnIndex8 = CursorUtil.getColumnIndex(query, "radius");
            final int columnIndex9 = CursorUtil.getColumnIndex(query, "type");
            final int columnIndex10 = CursorUtil.getColumnIndex(query, "showPushNotification");
            final int columnIndex11 = CursorUtil.getColumnIndex(query, "message");
            final int columnIndex12 = CursorUtil.getColumnIndex(query, "startDateTime");
            final int columnIndex13 = CursorUtil.getColumnIndex(query, "endDateTime");
            final int columnIndex14 = CursorUtil.getColumnIndex(query, "id");
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final long long1 = query.getLong(columnIndex);
                final long long2 = query.getLong(columnIndex2);
                String string;
                if (query.isNull(columnIndex3)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndex3);
                }
                String string2;
                if (query.isNull(columnIndex4)) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(columnIndex4);
                }
                String string3;
                if (query.isNull(columnIndex5)) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(columnIndex5);
                }
                final double double1 = query.getDouble(columnIndex6);
                final double double2 = query.getDouble(columnIndex7);
                final double double3 = query.getDouble(columnIndex8);
                String string4;
                if (query.isNull(columnIndex9)) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(columnIndex9);
                }
                // Follows the same text-to-PassageDirection rule, so types written by the adapters
                // read back here.
                final PassageDirection valueOf = (string4 != null) ? PassageDirection.valueOf(string4) : null;
                boolean showPushNotification = true;
                if (query.getInt(columnIndex10) == 0) {
                    showPushNotification = false;
                }
                String string5;
                if (query.isNull(columnIndex11)) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(columnIndex11);
                }
                Long value;
                if (query.isNull(columnIndex12)) {
                    value = null;
                }
                else {
                    value = query.getLong(columnIndex12);
                }
                final Date date = this.dateConverter.toDate(value);
                Long value2;
                if (query.isNull(columnIndex13)) {
                    value2 = null;
                }
                else {
                    value2 = query.getLong(columnIndex13);
                }
                GeofenceEntity geofenceEntity;
                list.add(geofenceEntity = new GeofenceEntity(long1, long2, string, string2, string3, double1, double2, double3, valueOf, showPushNotification, string5, date, this.dateConverter.toDate(value2)));
                // The row id is copied into localId, the key that the delete and update adapters
                // bind.
                geofenceEntity.localId = query.getLong(columnIndex14);
            }
            return list;
        }
        finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Builds the three adapters over the given database. The anonymous adapters reach
     * dateConverter through GeofenceDao.this, and field initializers run before this body, so that
     * field is already set.
     */
    public GeofenceDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The fourteen columns are listed in the order bind fills them; nullif stores a
                // localId of 0 as NULL instead of 0, and OR ABORT turns a constraint conflict into
                // an exception.
                return "INSERT OR ABORT INTO `geofence_entity` (`geofenceId`,`chatId`,`name`,`city`,`country`,`latitude`,`longitude`,`radius`,`type`,`showPushNotification`,`message`,`startDateTime`,`endDateTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement sqlStatement, final Object object) {
                final GeofenceEntity geofenceEntity = (GeofenceEntity) object;
                // Slot numbers follow the column list in createQuery, so changing one means
                // changing the other.
                sqlStatement.bindLong(1, geofenceEntity.geofenceId);
                sqlStatement.bindLong(2, geofenceEntity.chatId);
                final String name = geofenceEntity.name;
                if (name == null) {
                    sqlStatement.bindNull(3);
                }
                else {
                    sqlStatement.bindString(3, name);
                }
                final String city = geofenceEntity.city;
                if (city == null) {
                    sqlStatement.bindNull(4);
                }
                else {
                    sqlStatement.bindString(4, city);
                }
                final String country = geofenceEntity.country;
                if (country == null) {
                    sqlStatement.bindNull(5);
                }
                else {
                    sqlStatement.bindString(5, country);
                }
                sqlStatement.bindDouble(6, geofenceEntity.latitude);
                sqlStatement.bindDouble(7, geofenceEntity.longitude);
                sqlStatement.bindDouble(8, geofenceEntity.radius);
                final PassageDirection type = geofenceEntity.type;
                // type is stored as its toString text, which the readers turn back with
                // PassageDirection.valueOf, so the two must match.
                final String typeName = (type != null) ? type.toString() : null;
                if (typeName == null) {
                    sqlStatement.bindNull(9);
                }
                else {
                    sqlStatement.bindString(9, typeName);
                }
                // The boolean is stored as 1 or 0.
                sqlStatement.bindLong(10, geofenceEntity.showPushNotification ? 1L : 0L);
                final String message = geofenceEntity.message;
                if (message == null) {
                    sqlStatement.bindNull(11);
                }
                else {
                    sqlStatement.bindString(11, message);
                }
                // A date is stored as the converter's Long; a null result binds NULL, which
                // findByIdsAndDate treats as open-ended.
                final Long timestamp = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.startDateTime);
                if (timestamp == null) {
                    sqlStatement.bindNull(12);
                }
                else {
                    sqlStatement.bindLong(12, timestamp);
                }
                final Long timestamp2 = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.endDateTime);
                if (timestamp2 == null) {
                    sqlStatement.bindNull(13);
                }
                else {
                    sqlStatement.bindLong(13, timestamp2);
                }
                // Slot 14 is the key column; createQuery's nullif covers the case where it is 0.
                sqlStatement.bindLong(14, geofenceEntity.localId);
            }
        };
        // A delete needs only the key, so it uses the named adapter that binds localId alone.
        this.deleteAdapter = new GeofenceDeleteAdapter(database);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // Rewrites all fourteen columns of the row whose id equals the entity's localId.
                return "UPDATE OR ABORT `geofence_entity` SET `geofenceId` = ?,`chatId` = ?,`name` = ?,`city` = ?,`country` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`type` = ?,`showPushNotification` = ?,`message` = ?,`startDateTime` = ?,`endDateTime` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement sqlStatement, final Object object) {
                final GeofenceEntity geofenceEntity = (GeofenceEntity) object;
                // Slots 1 to 13 are bound exactly as in the insert adapter.
                sqlStatement.bindLong(1, geofenceEntity.geofenceId);
                sqlStatement.bindLong(2, geofenceEntity.chatId);
                final String name = geofenceEntity.name;
                if (name == null) {
                    sqlStatement.bindNull(3);
                }
                else {
                    sqlStatement.bindString(3, name);
                }
                final String city = geofenceEntity.city;
                if (city == null) {
                    sqlStatement.bindNull(4);
                }
                else {
                    sqlStatement.bindString(4, city);
                }
                final String country = geofenceEntity.country;
                if (country == null) {
                    sqlStatement.bindNull(5);
                }
                else {
                    sqlStatement.bindString(5, country);
                }
                sqlStatement.bindDouble(6, geofenceEntity.latitude);
                sqlStatement.bindDouble(7, geofenceEntity.longitude);
                sqlStatement.bindDouble(8, geofenceEntity.radius);
                final PassageDirection type = geofenceEntity.type;
                final String typeName = (type != null) ? type.toString() : null;
                if (typeName == null) {
                    sqlStatement.bindNull(9);
                }
                else {
                    sqlStatement.bindString(9, typeName);
                }
                sqlStatement.bindLong(10, geofenceEntity.showPushNotification ? 1L : 0L);
                final String message = geofenceEntity.message;
                if (message == null) {
                    sqlStatement.bindNull(11);
                }
                else {
                    sqlStatement.bindString(11, message);
                }
                final Long timestamp = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.startDateTime);
                if (timestamp == null) {
                    sqlStatement.bindNull(12);
                }
                else {
                    sqlStatement.bindLong(12, timestamp);
                }
                final Long timestamp2 = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.endDateTime);
                if (timestamp2 == null) {
                    sqlStatement.bindNull(13);
                }
                else {
                    sqlStatement.bindLong(13, timestamp2);
                }
                // localId fills both the id being set (slot 14) and the WHERE key (slot 15), so
                // the key stays the same; for example, localId 12 gives SET id = 12 WHERE id = 12.
                sqlStatement.bindLong(14, geofenceEntity.localId);
                sqlStatement.bindLong(15, geofenceEntity.localId);
            }
        };
    }
}
