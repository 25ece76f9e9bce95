/*
 * Loads rows linking chat messages to purchased item collections and returns one result object per
 * row, each with its collection list attached. call() reads the cursor twice inside a transaction.
 * The first pass gathers every purchasedItemCollectionUuid as a key with an empty list. The map is
 * then passed to the DAO's loadPurchasedItemCollections. The second pass builds the results,
 * taking each row's list from the map.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import app.model.full.ChatMessagePurchasedItemCollectionFull;
import app.model.ChatMessagePurchasedItemCollection;
import app.model.full.PurchasedItemCollectionFull;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchasedCollectionListLoader
        implements Callable<List<ChatMessagePurchasedItemCollectionFull>> {

    /**
     * The DAO provides both the database, as its database field, and the collection loader that is
     * called between the two passes.
     */
    public final PurchasedItemDao database;
    public final RoomSQLiteQuery statement;

    public PurchasedCollectionListLoader(
            @NonNull PurchasedItemDao database,
            RoomSQLiteQuery statement
    ) {
        this.database = database;
        this.statement = statement;
    }

    @NonNull
    @Override
    public List<ChatMessagePurchasedItemCollectionFull> call() throws Exception {

        // One transaction covers the main query and the loadPurchasedItemCollections call, and it
        // commits only if both finish without error.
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

                // Rows that share a uuid share one key, so they end up sharing one list object. A
                // NULL uuid reads as a null key, which ArrayMap accepts.
                while (cursor.moveToNext()) {
                    final String _tmpKey = cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid);
                    ArrayList<PurchasedItemCollectionFull> _collection = _collectionMap.getOrDefault(_tmpKey, null);
                    if (_collection == null) {
                        _collection = new ArrayList<>();
                        _collectionMap.put(_tmpKey, _collection);
                    }
                }

                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row one.
                cursor.moveToPosition(-1);

                // Must run before the second pass, because items receive whatever lists the map
                // holds after this call.
                database.loadPurchasedItemCollections(_collectionMap);

                // An empty cursor gives an empty list.
                List<ChatMessagePurchasedItemCollectionFull> _result = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {

                    String _entityChatMessageUuid = !cursor.isNull(_cursorIndexOfChatMessageUuid) ?
                            cursor.getString(_cursorIndexOfChatMessageUuid) : null;

                    String _entityPurchasedItemCollectionUuid = !cursor.isNull(_cursorIndexOfPurchasedItemCollectionUuid) ?
                            cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid) : null;

                    ChatMessagePurchasedItemCollection _entity = new ChatMessagePurchasedItemCollection(
                            _entityChatMessageUuid,
                            _entityPurchasedItemCollectionUuid
                    );

                    // The key is read again in the same way as in the first pass, so it normally
                    // finds the list stored there.
                    ArrayList<PurchasedItemCollectionFull> _collection = _collectionMap.getOrDefault(cursor.getString(_cursorIndexOfPurchasedItemCollectionUuid), null);
                    if (_collection == null) {
                        // Falls back to an empty list so the field is never null, even when the
                        // map has no entry for the key.
                        _collection = new ArrayList<>();
                    }
                    final ChatMessagePurchasedItemCollectionFull _item =
                            new ChatMessagePurchasedItemCollectionFull();
                    _item.chatMessagePurchasedItemCollection = _entity;
                    _item.purchasedItemCollectionFullList = _collection;
                    _result.add(_item);
                }

                // Reached only after every row has been mapped, so a failure anywhere rolls back.
                database.database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released at garbage collection, which leaves it bound for repeated
        // calls.
        statement.release();
    }
}
