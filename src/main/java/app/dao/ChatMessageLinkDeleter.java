/*
 * Deletes one row of the link table that pairs a chat message uuid with a purchased item
 * collection uuid. The adapter takes its SQL from createQuery, fills the placeholders through bind
 * for each entity given to handle, and runs the statement. PurchasedItemDao.deleteLine drives it
 * inside its own transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChatMessagePurchasedItemCollection;

public final class ChatMessageLinkDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Both key columns are bound in placeholder order. A null field binds SQL NULL, and
        // because `= NULL` never matches, such a link deletes no row.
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
        return "DELETE FROM `chat_message_x_purchased_item_collection` WHERE `chatMessageUuid` = ? AND `purchasedItemCollectionUuid` = ?";
    }

    public ChatMessageLinkDeleter(RoomDatabase database) {
        super(database);
    }
}
