package app.dao;

import android.database.Cursor;

import app.model.LocalChatState;
import app.triggers.MembershipChange;

public final class ChatStateDaoImpl implements LogDao {
    public final db.CursorHelper dbUtil = new db.CursorHelper();

    public final k1.n_2 database;

    public final k1.f insertAdapter;

    public ChatStateDaoImpl(k1.n_2 database) {
        this.database = database;
        this.insertAdapter = new k1.f(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `local_chat_state` (" +
                        "`localChatStateId`,`chatId`,`notDownloadedChatMessages`," +
                            "`unreadChatMessages`,`unreadInfoMessages`,`lastOpenedTabIndex`," +
                            "`chatPresenceState`" +
                        ") VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(o1.f statement, Object object) {
                LocalChatState entity = (LocalChatState) object;
                statement.y(1, entity.localChatStateId);
                statement.y(2, entity.chatId);
                statement.y(3, entity.notDownloadedChatMessages);
                statement.y(4, entity.unreadChatMessages);
                statement.y(5, entity.unreadInfoMessages);

                // The getClass() calls only null-check the converter instance; the conversions
                // themselves are static.
                dbUtil.getClass();
                // 0 stands for "no tab index" and is stored as NULL
                Integer lastOpenedTabIndex = entity.lastOpenedTabIndex != 0
                    ? util.IntHashes.toColumnValue(entity.lastOpenedTabIndex) : null;
                // Column 6 gets NULL whenever the entity's tab index is 0; findById passes that
                // NULL to toTabIndex on the way back.
                if (lastOpenedTabIndex == null) statement.N(6);
                else statement.y(6, lastOpenedTabIndex);

                dbUtil.getClass();
                // The enum is stored by its toString() name, and findById reads it back with
                // MembershipChange.valueOf, so renaming a constant makes old rows fail to load.
                String chatPresenceState = entity.chatPresenceState == null
                    ? null : entity.chatPresenceState.toString();
                if (chatPresenceState == null) statement.N(7);
                else statement.l(7, chatPresenceState);
            }
        };
    }

    /**
     * The id parameter is matched against chatId, not localChatStateId; returns null when no row
     * matches, and only the first row if several do.
     */
    @Override
    public LocalChatState findById(long id) {
        k1.p_2 sql = k1.p_2.g(1, "SELECT * FROM local_chat_state WHERE chatId = ?");

        sql.y(1, id);
        // Throws if called from inside a suspending transaction, which would block the thread.
        database.assertNotSuspendingTransaction();

        Cursor cursor = db.CursorHelper.query(database, sql, false);
        try {
            // Columns are looked up by name, so a missing column throws before any row is read.
            int localChatStateId = db.CursorHelper.getColumnIndexOrThrow(cursor, "localChatStateId");
            int chatId = db.CursorHelper.getColumnIndexOrThrow(cursor, "chatId");
            int notDownloadedChatMessages = db.CursorHelper.getColumnIndexOrThrow(cursor, "notDownloadedChatMessages");
            int unreadChatMessages = db.CursorHelper.getColumnIndexOrThrow(cursor, "unreadChatMessages");
            int unreadInfoMessages = db.CursorHelper.getColumnIndexOrThrow(cursor, "unreadInfoMessages");
            int lastOpenedTabIndex = db.CursorHelper.getColumnIndexOrThrow(cursor, "lastOpenedTabIndex");
            int chatPresenceState = db.CursorHelper.getColumnIndexOrThrow(cursor, "chatPresenceState");

            LocalChatState result = null;
            if (cursor.moveToFirst()) {
                result = new LocalChatState(cursor.getLong(localChatStateId),
                    cursor.getLong(chatId),
                    cursor.getLong(notDownloadedChatMessages),
                    cursor.getLong(unreadChatMessages),
                    cursor.getLong(unreadInfoMessages),
                    db.CursorHelper.toTabIndex(cursor.isNull(lastOpenedTabIndex) ? null : cursor.getInt(lastOpenedTabIndex)),
                    cursor.isNull(chatPresenceState) ? null : MembershipChange.valueOf(cursor.getString(chatPresenceState)));
            }
            return result;
        } finally {
            cursor.close();
            // Releases the prepared query after the cursor is closed, on both the success and the
            // failure path.
            sql.i();
        }
    }

    @Override
    public long insert(LocalChatState entity) {
        long result;
        // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
