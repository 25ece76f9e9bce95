/*
 * Reads and writes rows of the invitation table through Room. The constructor ties three statement
 * adapters to one database, and insert, update and delete each run a single adapter call inside
 * their own transaction. getAll maps rows straight from a cursor through readInvitations.
 * observeAll hands a query to the invalidation tracker, so a LiveData runs it again whenever the
 * invitation table changes.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import app.model.Invitation;
import app.converters.CursorHelper;

import java.util.ArrayList;

public final class InvitationDaoImpl implements HabitDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfInvitation;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfInvitation;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfInvitation;

    /**
     * All three adapters share the given database, so their statements run on the same connection
     * and inside the transactions opened by the write methods below.
     */
    public InvitationDaoImpl(RoomDatabase database) {
        super();

        this.__db = database;
        this.__insertionAdapterOfInvitation = new InvitationInsertAdapter(database);
        this.__deletionAdapterOfInvitation = new InvitationDeleteAdapter(database);
        this.__updateAdapterOfInvitation = new InvitationUpdateAdapter(database);
    }

    @Override
    public LiveData observeAll() {
        // The query is not released here, because the callable may run it again on every change to
        // the table.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invitation", 0);
        // Listing only "invitation" means writes to other tables never trigger a re-query; false
        // means the callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"invitation"}, false, new InvitationListCallable(this, _statement));
    }

    @Override
    public void delete(Invitation invitation) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfInvitation.handle(invitation);
            // This is reached only if handle did not throw; endTransaction then commits, and
            // otherwise it rolls the delete back. An invitation whose id matches no row deletes
            // nothing.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void update(Invitation invitation) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfInvitation.handle(invitation);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insert(Invitation invitation) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // INSERT OR REPLACE overwrites an existing row with a clashing key instead of raising
            // an error.
            this.__insertionAdapterOfInvitation.insert(invitation);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public ArrayList getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invitation", 0);
        this.__db.assertNotSuspendingTransaction();
        try {
            return readInvitations(_statement);
        } finally {
            // Released in finally so the pooled query is given back even when reading throws.
            _statement.release();
        }
    }

    /**
     * Runs the query and reads every row; the caller releases the statement.
     */
    public ArrayList readInvitations(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            int _cursorIndexOfInvitedByUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedByUserId");
            int _cursorIndexOfPurchasedItemCollectionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedItemCollectionUuid");
            // An empty table yields an empty list, never null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                long chatId = _cursor.getLong(_cursorIndexOfChatId);
                long showId = _cursor.getLong(_cursorIndexOfShowId);
                long invitedByUserId = _cursor.getLong(_cursorIndexOfInvitedByUserId);
                // The uuid is the only column checked for NULL, so a stored NULL reaches the
                // Invitation as null rather than as a string.
                String purchasedItemCollectionUuid = _cursor.isNull(_cursorIndexOfPurchasedItemCollectionUuid) ? null : _cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid);
                Invitation item = new Invitation(id, chatId, showId, invitedByUserId, purchasedItemCollectionUuid);
                _result.add(item);
            }

            return _result;
        } finally {
            _cursor.close();
        }
    }
}
