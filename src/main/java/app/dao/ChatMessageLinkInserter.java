/*
 * Writes a link row that pairs a chat message uuid with a purchased item collection uuid.
 * PurchasedItemDao.insertLine hands the entity to insert, which fills the statement from
 * createQuery through bind and executes it.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChatMessagePurchasedItemCollection;

public final class ChatMessageLinkInserter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Placeholder 1 takes the message uuid and placeholder 2 the collection uuid, matching the
        // column list in createQuery. Null fields bind as SQL NULL.
        ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection = (ChatMessagePurchasedItemCollection) obj;
        String chatMessageUuid = chatMessagePurchasedItemCollection.chatMessageUuid;
        if (chatMessageUuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, chatMessageUuid);
        }
        String collectionUuid = chatMessagePurchasedItemCollection.purchasedItemCollectionUuid;
        if (collectionUuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, collectionUuid);
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a pair that clashes with a stored key replaces that row instead of
        // failing with a constraint error.
        return "INSERT OR REPLACE INTO `chat_message_x_purchased_item_collection` (`chatMessageUuid`,`purchasedItemCollectionUuid`) VALUES (?,?)";
    }

    public ChatMessageLinkInserter(RoomDatabase database) {
        super(database);
    }
}
