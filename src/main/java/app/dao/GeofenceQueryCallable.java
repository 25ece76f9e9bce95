/*
 * Runs the bound geofence_entity query behind the LiveData that GeofenceDao.observeById creates,
 * and maps each row into a GeofenceEntity. Room's invalidation tracker calls call() again whenever
 * the table changes, so the same RoomSQLiteQuery is reused across runs and is released only in
 * finalize. The row mapping matches the DAO's own read loops and uses the DAO's date converter.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.GeofenceEntity;
import app.triggers.PassageDirection;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GeofenceQueryCallable implements Callable<List<GeofenceEntity>> {
    /**
     * Gives access to the database and to the shared DateConverter.
     */
    public final GeofenceDao dao;

    /**
     * Owned by this callable once it is built; it is not released after a run, because later
     * refreshes reuse its bindings.
     */
    public final RoomSQLiteQuery statement;

    public GeofenceQueryCallable(GeofenceDao geofenceDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = geofenceDao;
        this.statement = roomSqlQuery;
    }

    @Override 
    public List<GeofenceEntity> call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "geofenceId");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "chatId");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "city");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "country");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "latitude");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "longitude");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "radius");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "showPushNotification");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "message");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "startDateTime");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "endDateTime");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndex);
                long j2 = query.getLong(columnIndex2);
                // str stays null unless the type column holds text.
                String str = null;
                String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string3 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                double d = query.getDouble(columnIndex6);
                double d2 = query.getDouble(columnIndex7);
                double d3 = query.getDouble(columnIndex8);
                if (!query.isNull(columnIndex9)) {
                    str = query.getString(columnIndex9);
                }
                // Non-null type text becomes a PassageDirection through valueOf.
                PassageDirection passageDirectionFromString = str != null ? PassageDirection.valueOf(str) : null;
                boolean z = true;
                // Any non-zero stored value reads as true.
                if (query.getInt(columnIndex10) == 0) {
                    z = false;
                }
                String string4 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                // NULL start and end columns pass a null Long to the converter.
                GeofenceEntity geofenceEntity = new GeofenceEntity(j, j2, string, string2, string3, d, d2, d3, passageDirectionFromString, z, string4, this.dao.dateConverter.toDate(query.isNull(columnIndex12) ? null : Long.valueOf(query.getLong(columnIndex12))), this.dao.dateConverter.toDate(query.isNull(columnIndex13) ? null : Long.valueOf(query.getLong(columnIndex13))));
                // The id column becomes localId, the key that the delete and update adapters use.
                geofenceEntity.localId = query.getLong(columnIndex14);
                arrayList.add(geofenceEntity);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the statement must survive for the next refresh.
            query.close();
        }
    }

    @Override
    public void finalize() {
        // The pooled statement is given back once the callable is garbage collected.
        this.statement.release();
    }
}
