package app.dao;

import app.model.ChatMessagePurchasedItemCollection;

/**
 * INSERT OR REPLACE for a link row. Parameter 1 is chatMessageUuid and parameter 2 is
 * purchasedItemCollectionUuid, matching the column list.
 */
public final class ChatMessageLinkInserter extends k1.f {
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
        return "INSERT OR REPLACE INTO `chat_message_x_purchased_item_collection` (`chatMessageUuid`,`purchasedItemCollectionUuid`) VALUES (?,?)";
    }

    public ChatMessageLinkInserter(k1.n_2 database) {
        super(database);
    }
}
