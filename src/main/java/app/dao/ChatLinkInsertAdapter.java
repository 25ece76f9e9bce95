/*
 * Writes a ChatMessageShopProduct into chat_message_x_shop_product with INSERT OR REPLACE, so a
 * row that breaks a uniqueness constraint replaces the stored row instead of failing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import app.model.ChatMessageShopProduct;

public final class ChatLinkInsertAdapter extends EntityInsertionAdapter {
    public ChatLinkInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `chat_message_x_shop_product` (`chatMessageUuid`,`shopProductUuid`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement s, Object obj) {
        ChatMessageShopProduct e = (ChatMessageShopProduct) obj;
        String k = e.chatMessageUuid;
        // Parameters 1 and 2 follow the column list in createQuery, message uuid first and then
        // product uuid; a null field is stored as NULL.
        if (k == null) s.bindNull(1);
        else s.bindString(1, k);

        String v = e.shopProductUuid;
        if (v == null) s.bindNull(2);
        else s.bindString(2, v);
    }
}
