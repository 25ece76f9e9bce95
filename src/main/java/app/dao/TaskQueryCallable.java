/*
 * Runs a bound query for QueueDaoImpl and maps each row into a QueueItem, all inside one database
 * transaction. The transaction is marked successful only after every row has been mapped. The
 * statement is kept across runs and released in finalize, the same way as in
 * GeofenceQueryCallable. Type and status text pass through conversion calls before they are set on
 * the item.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.enums.ConstantMappings;
import app.model.QueueItem;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskQueryCallable implements Callable<List<QueueItem>> {
    /**
     * Supplies the database, and the date converters used for executeAt and createdAt.
     */
    public final QueueDaoImpl dao;

    /**
     * Stays bound across calls and is released only in finalize.
     */
    public final RoomSQLiteQuery statement;

    public TaskQueryCallable(QueueDaoImpl queueDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = queueDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override 
    public List<QueueItem> call() throws Exception {
        // The transaction wraps the whole read, so all rows come from one consistent view of the
        // database.
        this.dao.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.dao.database, this.statement, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "uuid");
                int columnIndex2 = CursorUtil.getColumnIndex(query, "type");
                int columnIndex3 = CursorUtil.getColumnIndex(query, "id");
                int columnIndex4 = CursorUtil.getColumnIndex(query, "executeAt");
                int columnIndex5 = CursorUtil.getColumnIndex(query, "createdAt");
                int columnIndex6 = CursorUtil.getColumnIndex(query, "pickUpToken");
                int columnIndex7 = CursorUtil.getColumnIndex(query, "status");
                int columnIndex8 = CursorUtil.getColumnIndex(query, "chatId");
                int columnIndex9 = CursorUtil.getColumnIndex(query, "message");
                int columnIndex10 = CursorUtil.getColumnIndex(query, "userId");
                int columnIndex11 = CursorUtil.getColumnIndex(query, "geofenceId");
                int columnIndex12 = CursorUtil.getColumnIndex(query, "chatMessageUuid");
                // Capacity is the row count.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String uuid = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    String typeName = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                    // A NULL type column gives type 0; otherwise
                    // ConstantMappings.queueItemTypeValueOf converts the text.
                    QueueItem queueItem = new QueueItem(uuid, typeName != null ? ConstantMappings.queueItemTypeValueOf(typeName) : 0);
                    queueItem.id = query.getLong(columnIndex3);
                    // NULL date columns pass a null Long to the converter.
                    queueItem.executeAt = this.dao.dateConverters.toDate(query.isNull(columnIndex4) ? null : Long.valueOf(query.getLong(columnIndex4)));
                    queueItem.createdAt = this.dao.dateConverters.toDate(query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5)));
                    // The pickUpToken column is stored in the item's name field.
                    queueItem.name = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                    String statusName = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                    // A NULL status column gives priority 0; otherwise the text goes through the
                    // conversion call and its result becomes the priority.
                    queueItem.setPriority(statusName != null ? androidx.activity.h_2.J(statusName) : 0);
                    // Nullable integer columns are read as boxed Long, so that NULL stays null.
                    queueItem.chatIdValue = query.isNull(columnIndex8) ? null : Long.valueOf(query.getLong(columnIndex8));
                    queueItem.note = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                    // The userId column fills the item's chatId field.
                    queueItem.chatId = query.isNull(columnIndex10) ? null : Long.valueOf(query.getLong(columnIndex10));
                    queueItem.geofenceId = query.isNull(columnIndex11) ? null : Long.valueOf(query.getLong(columnIndex11));
                    // The chatMessageUuid text goes into label.
                    queueItem.label = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                    arrayList.add(queueItem);
                }
                // Reached only when every row has been mapped; an exception skips this line, and
                // endTransaction then rolls back.
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed before the transaction ends, on both the normal path and
                // the exception path.
                query.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // The pooled statement is given back once the callable is garbage collected.
        this.statement.release();
    }
}
