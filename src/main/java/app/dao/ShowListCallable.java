package app.dao;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the all-shows query each time the observed show table changes.
 */
public final class ShowListCallable implements Callable<ArrayList> {
    public final ShowDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ShowListCallable(ShowDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public ArrayList call() {
        return this.dao.readShows(this.query);
    }

    // The query is kept for repeated calls and released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
