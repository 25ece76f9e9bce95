/*
 * Reads and writes event_type_translation rows through Room, on the calling thread. Each of the
 * three write methods opens a transaction, passes the entity to one of the three statement
 * adapters built in the constructor, and commits only if that call returns normally. getAll runs a
 * plain SELECT and maps each row into an EventTypeTranslation. Every method goes through the one
 * RoomDatabase given to the constructor, so all of them share its connection and transaction
 * state.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.EventTypeTranslation;
import app.converters.CursorHelper;

import java.util.ArrayList;

public final class EventTypeTranslationDao implements AlarmDao {
    /**
     * Database that every statement and query runs on; the adapters are built over the same
     * instance, so their statements join the transactions opened here.
     */
    public final RoomDatabase database;

    public final EventTypeTranslationDeleteAdapter deleteAdapter;

    public final EventTypeTranslationInsertAdapter insertAdapter;

    public final EventTypeTranslationUpdateAdapter updateAdapter;

    public EventTypeTranslationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EventTypeTranslationInsertAdapter(roomDatabase);
        this.deleteAdapter = new EventTypeTranslationDeleteAdapter(roomDatabase);
        this.updateAdapter = new EventTypeTranslationUpdateAdapter(roomDatabase);
    }

    @Override 
    public void insert(EventTypeTranslation eventTypeTranslation) {
        // Fails fast when a suspending Room transaction is active, because this blocking write
        // could not take part in it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(eventTypeTranslation);
            // Marking success before endTransaction is what commits; if handle throws, this line
            // is skipped and endTransaction rolls the work back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override 
    public void update(EventTypeTranslation eventTypeTranslation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(eventTypeTranslation);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override 
    public void delete(EventTypeTranslation eventTypeTranslation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(eventTypeTranslation);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override 
    public ArrayList<EventTypeTranslation> getAll() {
        // The query has no bind arguments, so it is acquired with zero slots; it goes back to the
        // pool in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM event_type_translation", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "eventType");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "label");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "translation");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "id");
            // Capacity is the row count, so the list never has to grow while it is filled.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // NULL text columns become null fields instead of being read as strings.
                EventTypeTranslation eventTypeTranslation = new EventTypeTranslation(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                // The id column is stored in the entity's lastUsedAt field, which the adapters
                // also bind as the row key.
                eventTypeTranslation.lastUsedAt = query.getLong(columnIndex4);
                arrayList.add(eventTypeTranslation);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            query.close();
            acquire.release();
        }
    }
}
