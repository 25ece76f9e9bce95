/*
 * Loads the link between a chat message and a purchased item collection from the first row of a
 * query, with that collection list attached, or returns null when there are no rows. Inside a
 * transaction, a first pass over all rows builds a map from each purchasedItemCollectionUuid to an
 * empty list. The map is then given to the DAO's loadPurchasedItemCollections. Only the first row
 * becomes the result. Both the found and the empty case mark the transaction successful before
 * returning.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import app.model.full.ChatMessagePurchasedItemCollectionFull;
import app.model.ChatMessagePurchasedItemCollection;
import app.model.full.PurchasedItemCollectionFull;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PurchasedCollectionLoader
        implements Callable<ChatMessagePurchasedItemCollectionFull> {

    /**
     * The DAO that owns the database field and loadPurchasedItemCollections.
     */
    public final PurchasedItemDao database;
    public final RoomSQLiteQuery statement;

    public PurchasedCollectionLoader(
            @NonNull PurchasedItemDao database,
            RoomSQLiteQuery statement
    ) {
        this.database = database;
        this.statement = statement;
    }

    @Nullable
    @Override
    public ChatMessagePurchasedItemCollectionFull call() throws Exception {

        // Covers both the main query and the collection load, so they read the same database
        // state.
        database.database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(database.database, statement, true);

            try {
                final int _cursorIndexOfChatMessageUuid =
                        CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                final int _cursorIndexOfPurchasedItemCollectionUuid =
                        CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemCollectionUuid");
                final ArrayMap<String, ArrayList<PurchasedItemCollectionFull>> _collectionMap =
                        new ArrayMap<>();

                // Every row is visited here, even though only the first is returned, so the map
                // gets keys from all rows.
                while (cursor.moveToNext()) {
                    final String _tmpKey = cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid);
                    ArrayList<PurchasedItemCollectionFull> _collection = _collectionMap.getOrDefault(_tmpKey, null);
                    if (_collection == null) {
                        _collection = new ArrayList<>();
                        _collectionMap.put(_tmpKey, _collection);
                    }
                }
                // Rewinds the cursor so that moveToFirst below reads row one again after the first
                // pass.
                cursor.moveToPosition(-1);
                // Called before the item is built, so the item gets the map's list as it stands
                // after this call.
                database.loadPurchasedItemCollections(_collectionMap);

                // Extra rows are ignored. An empty cursor takes the else branch and returns null.
                if (cursor.moveToFirst()) {
                    final ChatMessagePurchasedItemCollection _entity = new ChatMessagePurchasedItemCollection(
                            cursor.isNull(_cursorIndexOfChatMessageUuid) ?
                                    null :
                                    cursor.getString(_cursorIndexOfChatMessageUuid),
                            cursor.isNull(_cursorIndexOfPurchasedItemCollectionUuid) ?
                                    null :
                                    cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid)
                    );

                    // Looked up with the same getString read used as the key in the first pass.
                    ArrayList<PurchasedItemCollectionFull> _collection = _collectionMap.getOrDefault(
                            cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid),
                            null
                    );
                    if (_collection == null) {
                        // An empty list is used when the map has no entry, so the field is never
                        // null.
                        _collection = new ArrayList<>();
                    }

                    ChatMessagePurchasedItemCollectionFull _item = new ChatMessagePurchasedItemCollectionFull();
                    _item.chatMessagePurchasedItemCollection = _entity;
                    _item.purchasedItemCollectionFullList = _collection;
                    // Success has to be marked on both return paths; a return that skipped it
                    // would make endTransaction roll back.
                    database.database.setTransactionSuccessful();
                    return _item;
                } else {
                    database.database.setTransactionSuccessful();
                    return null;
                }
            } finally {
                cursor.close();
            }
        } finally {
            database.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The statement stays bound until garbage collection, so call() can be repeated until
        // then.
        statement.release();
    }
}
