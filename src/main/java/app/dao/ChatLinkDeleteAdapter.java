package app.dao;

import k1.n_2;
import app.model.ChatMessageShopProduct;

/**
 * Deletes a link only when both uuids match. A null in either position binds NULL, which matches
 * no row.
 */
public final class ChatLinkDeleteAdapter extends k1.e_2 {
    public ChatLinkDeleteAdapter(n_2 db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_message_x_shop_product` WHERE `chatMessageUuid` = ? AND `shopProductUuid` = ?";
    }

    @Override
    public final void bind(o1.f s, Object obj) {
        ChatMessageShopProduct e = (ChatMessageShopProduct) obj;
        String k = e.chatMessageUuid;
        if (k == null) s.N(1);
        else s.l(1, k);

        String v = e.shopProductUuid;
        if (v == null) s.N(2);
        else s.l(2, v);
    }
}
