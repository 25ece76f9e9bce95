/*
 * Reads and writes rows of the local_chat_state table for LocalChatState objects. Inserts go
 * through an adapter that binds the seven fields in column order. Lookups go through a
 * single-parameter query on chatId. The tab index 0 is stored as NULL, and the presence state is
 * stored as text that is read back with MembershipChange.valueOf.
 */
package app.dao;

import app.converters.CursorHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.model.LocalChatState;
import app.triggers.MembershipChange;

public final class ChatStateDaoImpl implements LogDao {
    public final CursorHelper dbUtil = new CursorHelper();

    public final RoomDatabase database;

    /**
     * Keeps the SQL and the binding logic; bind is called once for each entity inserted.
     */
    public final EntityInsertionAdapter insertAdapter;

    public ChatStateDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The id is wrapped in nullif, so an id of 0 is written as NULL; OR REPLACE makes
                // a row that conflicts on a key or unique constraint overwrite the existing row
                // instead of failing.
                return "INSERT OR REPLACE INTO `local_chat_state` (" +
                        "`localChatStateId`,`chatId`,`notDownloadedChatMessages`," +
                            "`unreadChatMessages`,`unreadInfoMessages`,`lastOpenedTabIndex`," +
                            "`chatPresenceState`" +
                        ") VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                LocalChatState entity = (LocalChatState) object;
                // Bind positions 1 to 7 follow the column order of the INSERT text, so reordering
                // either one breaks the mapping.
                statement.bindLong(1, entity.localChatStateId);
                statement.bindLong(2, entity.chatId);
                statement.bindLong(3, entity.notDownloadedChatMessages);
                statement.bindLong(4, entity.unreadChatMessages);
                statement.bindLong(5, entity.unreadInfoMessages);

                dbUtil.getClass();
                // 0 stands for "no tab index" and is stored as NULL
                Integer lastOpenedTabIndex = entity.lastOpenedTabIndex != 0
                    ? entity.lastOpenedTabIndex : null;
                if (lastOpenedTabIndex == null) statement.bindNull(6);
                else statement.bindLong(6, lastOpenedTabIndex);

                dbUtil.getClass();
                // The stored text must be a name that MembershipChange.valueOf accepts, or
                // findById throws when it reads the row back.
                String chatPresenceState = entity.chatPresenceState == null
                    ? null : entity.chatPresenceState.toString();
                if (chatPresenceState == null) statement.bindNull(7);
                else statement.bindString(7, chatPresenceState);
            }
        };
    }

    @Override
    public LocalChatState findById(long id) {
        // The parameter is named id, but it is compared with the chatId column, not
        // localChatStateId.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM local_chat_state WHERE chatId = ?", 1);

        sql.bindLong(1, id);
        database.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database, sql, false);
        try {
            int localChatStateId = CursorUtil.getColumnIndexOrThrow(cursor, "localChatStateId");
            int chatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            int notDownloadedChatMessages = CursorUtil.getColumnIndexOrThrow(cursor, "notDownloadedChatMessages");
            int unreadChatMessages = CursorUtil.getColumnIndexOrThrow(cursor, "unreadChatMessages");
            int unreadInfoMessages = CursorUtil.getColumnIndexOrThrow(cursor, "unreadInfoMessages");
            int lastOpenedTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenedTabIndex");
            int chatPresenceState = CursorUtil.getColumnIndexOrThrow(cursor, "chatPresenceState");

            // Stays null when no row matches; if several rows match, only the first is used.
            LocalChatState result = null;
            if (cursor.moveToFirst()) {
                result = new LocalChatState(cursor.getLong(localChatStateId),
                    cursor.getLong(chatId),
                    cursor.getLong(notDownloadedChatMessages),
                    cursor.getLong(unreadChatMessages),
                    cursor.getLong(unreadInfoMessages),
                    CursorHelper.toTabIndex(cursor.isNull(lastOpenedTabIndex) ? null : cursor.getInt(lastOpenedTabIndex)),
                    cursor.isNull(chatPresenceState) ? null : MembershipChange.valueOf(cursor.getString(chatPresenceState)));
            }
            return result;
        } finally {
            cursor.close();
            // Releasing in finally returns the query to Room even if reading a column throws.
            sql.release();
        }
    }

    @Override
    public long insert(LocalChatState entity) {
        long result;
        // Checks the calling context before the transaction opens, the same check findById makes
        // before it queries.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The insertAndReturnId result is kept in a local because the return happens after the
            // finally block ends the transaction.
            result = insertAdapter.insertAndReturnId(entity);
            // Reached only if the insert did not throw, so a failed insert is not committed.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
