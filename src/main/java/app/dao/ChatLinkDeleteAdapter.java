/*
 * Removes one chat_message_x_shop_product row, the link between a chat message and a product,
 * matched on both of its uuid columns, whenever the inherited handle method is given a
 * ChatMessageShopProduct.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import app.model.ChatMessageShopProduct;

public final class ChatLinkDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatLinkDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_message_x_shop_product` WHERE `chatMessageUuid` = ? AND `shopProductUuid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement s, Object obj) {
        ChatMessageShopProduct e = (ChatMessageShopProduct) obj;
        String k = e.chatMessageUuid;
        // A null uuid is bound as NULL, and `= NULL` is never true in SQL, so a link with a
        // missing key deletes no row.
        if (k == null) s.bindNull(1);
        else s.bindString(1, k);

        String v = e.shopProductUuid;
        if (v == null) s.bindNull(2);
        else s.bindString(2, v);
    }
}
