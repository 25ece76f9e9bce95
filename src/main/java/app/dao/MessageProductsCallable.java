/*
 * Loads chat-message/product link rows from a pre-bound query and attaches to each link the
 * product details that the owning DAO loads in bulk. A first cursor pass gathers the distinct
 * product UUIDs as map keys. The map goes to fetchProductRelations, the cursor is rewound, and a
 * second pass pairs each row with the list stored under its product UUID. Both passes and the
 * relation lookup share one transaction.
 */
package app.dao;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.ChatMessageShopProduct;
import app.model.full.ChatMessageShopProductFull;
import app.model.full.ShopProductFull;
import androidx.room.RoomSQLiteQuery;
import app.converters.CursorHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessageProductsCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final ShopProductDaoImpl owner;

    public MessageProductsCallable(ShopProductDaoImpl owner, RoomSQLiteQuery query) {
        this.query = query;
        this.owner=owner;
    }

    /**
     * The query is released only when this object is finalized, not at the end of call, so the
     * same bound query stays usable if call runs again.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        this.owner.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.owner.database, this.query, true);
            try {
                int messageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                int productUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopProductUuid");
                // First pass collects the product keys so their relations can be loaded together.
                ArrayMap<String, ArrayList<ShopProductFull>> productsByUuid = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(productUuidIndex);
                    // Only UUIDs not yet in the map get an entry, so duplicates across rows share
                    // one list.
                    if (((ArrayList<ShopProductFull>) productsByUuid.getOrDefault(string, null)) == null) {
                        productsByUuid.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second while loop starts from row one
                // again.
                cursor.moveToPosition(-1);
                owner.fetchProductRelations(productsByUuid);
                ArrayList<ChatMessageShopProductFull> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ChatMessageShopProduct messageProduct = new ChatMessageShopProduct(cursor.isNull(messageUuidIndex) ? null : cursor.getString(messageUuidIndex), cursor.isNull(productUuidIndex) ? null : cursor.getString(productUuidIndex));
                    ArrayList<ShopProductFull> products = productsByUuid.getOrDefault(cursor.getString(productUuidIndex), null);
                    // A product UUID with no map entry gets an empty list, so shopProductFullList
                    // is never null.
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    ChatMessageShopProductFull full = new ChatMessageShopProductFull();
                    full.chatMessageShopProduct = messageProduct;
                    full.shopProductFullList = products;
                    arrayList.add(full);
                }
                this.owner.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            owner.database.endTransaction();
        }
    }
}
