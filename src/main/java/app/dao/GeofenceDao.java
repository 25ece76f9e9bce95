package app.dao;

import android.database.Cursor;

import app.enums.ConstantMappings;
import app.model.GeofenceEntity;
import app.triggers.PassageDirection;
import converters.DateConverter;
import persistence.CursorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for geofence_entity; date columns go through one DateConverter held by this object.
 */
public final class GeofenceDao implements ScheduleDao {
    public final CursorHelper cursorHelper = new CursorHelper();

    public final DateConverter dateConverter = new DateConverter();

    public final k1.n_2 database;

    public final k1.f insertAdapter;

    public final k1.e_2 updateAdapter;

    public final GeofenceDeleteAdapter deleteAdapter;

    @Override
    public final k1.q_2 observeById(final long chatId) {
        final k1.p_2 acquire = k1.p_2.g(1, "SELECT * FROM geofence_entity where chatId = ?");
        acquire.y(1, chatId);
        // The query is handed to the invalidation tracker of the geofence_entity table
        return this.database.getInvalidationTracker().b(new String[] { "geofence_entity" }, false, new GeofenceQueryCallable(this, acquire));
    }

    @Override
    public final int delete(final GeofenceEntity geofenceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Adding 0 leaves the count unchanged; a row whose id matches nothing gives 0.
            final int handle = this.updateAdapter.handle((Object)geofenceEntity) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int update(final GeofenceEntity geofenceEntity) {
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

    @Override
    public final long insert(final GeofenceEntity geofenceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR ABORT makes a duplicate id throw, and the transaction then ends without
            // being marked successful.
            final long insertAndReturnId = this.insertAdapter.insertAndReturnId((Object)geofenceEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<GeofenceEntity> findByIdsAndDate(final List<Long> list, final Date date) {
        final StringBuilder string = ConstantMappings.newStringBuilder("SELECT * FROM geofence_entity where geofenceId in (");
        final int size = list.size();
        // Writes one placeholder per id into the IN list; an empty list gives "in ()", which
        // matches no row.
        androidx.lifecycle.p0_2.m(size, string);
        string.append(") AND (startDateTime <= ");
        string.append("?");
        string.append(" OR startDateTime is NULL) AND (endDateTime >= ");
        string.append("?");
        string.append(" OR endDateTime is NULL)");
        final String string2 = string.toString();
        // Arguments are the ids followed by the date twice; for 3 ids there are 5 slots, with the
        // date in slots 4 and 5.
        final int n = size + 2;
        final k1.p_2 acquire = k1.p_2.g(n, string2);
        int index = 1;
        for (final Long n2 : list) {
            // A null id in the list is bound as NULL, and IN never matches NULL, so it adds no
            // rows.
            if (n2 == null) {
                acquire.N(index);
            }
            else {
                acquire.y(index, n2);
            }
            ++index;
        }
        // The same date bounds both the start and the end of the validity window
        final int n3 = size + 1;
        // A null date binds NULL to both bounds, so only windows open at both ends match.
        final Long timestamp = this.dateConverter.toTimestamp(date);
        if (timestamp == null) {
            acquire.N(n3);
        }
        else {
            acquire.y(n3, timestamp);
        }
        final Long timestamp2 = this.dateConverter.toTimestamp(date);
        if (timestamp2 == null) {
            acquire.N(n);
        }
        else {
            acquire.y(n, timestamp2);
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs outside a transaction, and the statement is released in the finally block
        // after the cursor closes.
        final Cursor query = CursorHelper.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorHelper.getColumnIndex(query, "geofenceId");
            final int columnIndex2 = CursorHelper.getColumnIndex(query, "chatId");
            final int columnIndex3 = CursorHelper.getColumnIndex(query, "name");
            final int columnIndex4 = CursorHelper.getColumnIndex(query, "city");
            final int columnIndex5 = CursorHelper.getColumnIndex(query, "country");
            final int columnIndex6 = CursorHelper.getColumnIndex(query, "latitude");
            final int columnIndex7 = CursorHelper.getColumnIndex(query, "longitude");
            final int columnIndex8 = CursorHelper.getColumnIndex(query, "radius");
            final int columnIndex9 = CursorHelper.getColumnIndex(query, "type");
            final int columnIndex10 = CursorHelper.getColumnIndex(query, "showPushNotification");
            final int columnIndex11 = CursorHelper.getColumnIndex(query, "message");
            final int columnIndex12 = CursorHelper.getColumnIndex(query, "startDateTime");
            final int columnIndex13 = CursorHelper.getColumnIndex(query, "endDateTime");
            final int columnIndex14 = CursorHelper.getColumnIndex(query, "id");
            final ArrayList list2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // geofenceId, chatId and the coordinates use getLong and getDouble, so a NULL in
                // those columns reads as 0.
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
                // valueOf throws for a stored type name that does not match a PassageDirection
                // constant.
                final PassageDirection valueOf = (string6 != null) ? PassageDirection.valueOf(string6) : null;
                boolean showPushNotification = true;
                // Any non-zero value reads as true, matching the 1 or 0 written by the adapters.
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
                // The table's id column maps to localId, separate from geofenceId.
                geofenceEntity.localId = query.getLong(columnIndex14);
            }
            return list2;
        }
        finally {
            query.close();
            acquire.i();
        }
    }

    @Override
    public final ArrayList<GeofenceEntity> getAll() {
        final k1.p_2 acquire = k1.p_2.g(0, "SELECT * FROM geofence_entity");
        this.database.assertNotSuspendingTransaction();
        final Cursor query = CursorHelper.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorHelper.getColumnIndex(query, "geofenceId");
            final int columnIndex2 = CursorHelper.getColumnIndex(query, "chatId");
            final int columnIndex3 = CursorHelper.getColumnIndex(query, "name");
            final int columnIndex4 = CursorHelper.getColumnIndex(query, "city");
            final int columnIndex5 = CursorHelper.getColumnIndex(query, "country");
            final int columnIndex6 = CursorHelper.getColumnIndex(query, "latitude");
            final int columnIndex7 = CursorHelper.getColumnIndex(query, "longitude");
            final int columnIndex8 = CursorHelper.getColumnIndex(query, "radius");
            final int columnIndex9 = CursorHelper.getColumnIndex(query, "type");
            final int columnIndex10 = CursorHelper.getColumnIndex(query, "showPushNotification");
            final int columnIndex11 = CursorHelper.getColumnIndex(query, "message");
            final int columnIndex12 = CursorHelper.getColumnIndex(query, "startDateTime");
            final int columnIndex13 = CursorHelper.getColumnIndex(query, "endDateTime");
            final int columnIndex14 = CursorHelper.getColumnIndex(query, "id");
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
                geofenceEntity.localId = query.getLong(columnIndex14);
            }
            return list;
        }
        finally {
            query.close();
            acquire.i();
        }
    }

    /**
     * Builds the insert and update adapters inline so their bind code can use this DAO's
     * dateConverter.
     */
    public GeofenceDao(final k1.n_2 database) {
        this.database = database;
        this.insertAdapter = new k1.f(database) {
            @Override
            public final String createQuery() {
                // The 14 columns match slots 1 to 14 in bind; nullif(?, 0) lets a localId of 0 get
                // a new id from the table.
                return "INSERT OR ABORT INTO `geofence_entity` (`geofenceId`,`chatId`,`name`,`city`,`country`,`latitude`,`longitude`,`radius`,`type`,`showPushNotification`,`message`,`startDateTime`,`endDateTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final o1.f sqlStatement, final Object object) {
                final GeofenceEntity geofenceEntity = (GeofenceEntity) object;
                sqlStatement.y(1, geofenceEntity.geofenceId);
                sqlStatement.y(2, geofenceEntity.chatId);
                final String name = geofenceEntity.name;
                if (name == null) {
                    sqlStatement.N(3);
                }
                else {
                    sqlStatement.l(3, name);
                }
                final String city = geofenceEntity.city;
                if (city == null) {
                    sqlStatement.N(4);
                }
                else {
                    sqlStatement.l(4, city);
                }
                final String country = geofenceEntity.country;
                if (country == null) {
                    sqlStatement.N(5);
                }
                else {
                    sqlStatement.l(5, country);
                }
                sqlStatement.r(6, geofenceEntity.latitude);
                sqlStatement.r(7, geofenceEntity.longitude);
                sqlStatement.r(8, geofenceEntity.radius);
                final PassageDirection type = geofenceEntity.type;
                // The enum is stored by its toString, which reading back relies on when it calls
                // valueOf.
                final String typeName = (type != null) ? type.toString() : null;
                if (typeName == null) {
                    sqlStatement.N(9);
                }
                else {
                    sqlStatement.l(9, typeName);
                }
                // The boolean is stored as 1 or 0.
                sqlStatement.y(10, geofenceEntity.showPushNotification ? 1L : 0L);
                final String message = geofenceEntity.message;
                if (message == null) {
                    sqlStatement.N(11);
                }
                else {
                    sqlStatement.l(11, message);
                }
                // Null dates are bound as SQL NULL, which the date filter treats as an open end of
                // the window.
                final Long timestamp = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.startDateTime);
                if (timestamp == null) {
                    sqlStatement.N(12);
                }
                else {
                    sqlStatement.y(12, timestamp);
                }
                final Long timestamp2 = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.endDateTime);
                if (timestamp2 == null) {
                    sqlStatement.N(13);
                }
                else {
                    sqlStatement.y(13, timestamp2);
                }
                sqlStatement.y(14, geofenceEntity.localId);
            }
        };
        this.deleteAdapter = new GeofenceDeleteAdapter(database);
        this.updateAdapter = new k1.e_2(database) {
            @Override
            public final String createQuery() {
                // Slots 1 to 14 set every column, and slot 15 selects the row by id.
                return "UPDATE OR ABORT `geofence_entity` SET `geofenceId` = ?,`chatId` = ?,`name` = ?,`city` = ?,`country` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`type` = ?,`showPushNotification` = ?,`message` = ?,`startDateTime` = ?,`endDateTime` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final o1.f sqlStatement, final Object object) {
                final GeofenceEntity geofenceEntity = (GeofenceEntity) object;
                sqlStatement.y(1, geofenceEntity.geofenceId);
                sqlStatement.y(2, geofenceEntity.chatId);
                final String name = geofenceEntity.name;
                if (name == null) {
                    sqlStatement.N(3);
                }
                else {
                    sqlStatement.l(3, name);
                }
                final String city = geofenceEntity.city;
                if (city == null) {
                    sqlStatement.N(4);
                }
                else {
                    sqlStatement.l(4, city);
                }
                final String country = geofenceEntity.country;
                if (country == null) {
                    sqlStatement.N(5);
                }
                else {
                    sqlStatement.l(5, country);
                }
                sqlStatement.r(6, geofenceEntity.latitude);
                sqlStatement.r(7, geofenceEntity.longitude);
                sqlStatement.r(8, geofenceEntity.radius);
                final PassageDirection type = geofenceEntity.type;
                final String typeName = (type != null) ? type.toString() : null;
                if (typeName == null) {
                    sqlStatement.N(9);
                }
                else {
                    sqlStatement.l(9, typeName);
                }
                sqlStatement.y(10, geofenceEntity.showPushNotification ? 1L : 0L);
                final String message = geofenceEntity.message;
                if (message == null) {
                    sqlStatement.N(11);
                }
                else {
                    sqlStatement.l(11, message);
                }
                final Long timestamp = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.startDateTime);
                if (timestamp == null) {
                    sqlStatement.N(12);
                }
                else {
                    sqlStatement.y(12, timestamp);
                }
                final Long timestamp2 = GeofenceDao.this.dateConverter.toTimestamp(geofenceEntity.endDateTime);
                if (timestamp2 == null) {
                    sqlStatement.N(13);
                }
                else {
                    sqlStatement.y(13, timestamp2);
                }
                // localId is bound as both the new id and the WHERE key, so the row keeps its id.
                sqlStatement.y(14, geofenceEntity.localId);
                sqlStatement.y(15, geofenceEntity.localId);
            }
        };
    }
}
