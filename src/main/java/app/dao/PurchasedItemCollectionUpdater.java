/*
 * Updates a purchased item collection row matched by its uuid. PurchasedItemDao.updatePurchase
 * drives it through handle.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItemCollection;

public final class PurchasedItemCollectionUpdater extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Both placeholders read the same uuid field, so the matched row is set to the key it
        // already has. A null uuid matches no row, and handle then reports zero changed rows.
        PurchasedItemCollection purchasedItemCollection = (PurchasedItemCollection) obj;
        String uuid = purchasedItemCollection.uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        String whereUuid = purchasedItemCollection.uuid;
        if (whereUuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, whereUuid);
        }
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint violation fails this statement with an exception.
        return "UPDATE OR ABORT `purchased_item_collection` SET `uuid` = ? WHERE `uuid` = ?";
    }

    public PurchasedItemCollectionUpdater(RoomDatabase database) {
        super(database);
    }
}
