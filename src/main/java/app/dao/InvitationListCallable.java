package app.dao;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the all-invitations query each time the observed invitation table changes.
 */
public final class InvitationListCallable implements Callable<ArrayList> {
    public final InvitationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public InvitationListCallable(InvitationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public ArrayList call() {
        return this.dao.readInvitations(this.query);
    }

    // The query is kept for repeated calls and released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
