package app.dao;

import app.model.ChatMessagePurchasedItemCollection;

/**
 * Deletes a link only when both keys match; a null key is bound as NULL and so matches nothing.
 */
public final class ChatMessageLinkDeleter extends k1.e_2 {
    @Override
    public final void bind(o1.f statement, Object obj) {
        ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection = (ChatMessagePurchasedItemCollection) obj;
        String chatMessageUuid = chatMessagePurchasedItemCollection.chatMessageUuid;
        if (chatMessageUuid == null) {
            statement.N(1);
        } else {
            statement.l(1, chatMessageUuid);
        }
        String collectionUuid = chatMessagePurchasedItemCollection.purchasedItemCollectionUuid;
        if (collectionUuid == null) {
            statement.N(2);
        } else {
            statement.l(2, collectionUuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_message_x_purchased_item_collection` WHERE `chatMessageUuid` = ? AND `purchasedItemCollectionUuid` = ?";
    }

    public ChatMessageLinkDeleter(k1.n_2 database) {
        super(database);
    }
}
