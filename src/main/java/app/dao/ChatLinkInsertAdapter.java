package app.dao;

import k1.n_2;
import app.model.ChatMessageShopProduct;

/**
 * Inserts a link with OR REPLACE. Parameter 1 is the chat message uuid and parameter 2 is the
 * product uuid.
 */
public final class ChatLinkInsertAdapter extends k1.f {
    public ChatLinkInsertAdapter(n_2 db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `chat_message_x_shop_product` (`chatMessageUuid`,`shopProductUuid`) VALUES (?,?)";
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
