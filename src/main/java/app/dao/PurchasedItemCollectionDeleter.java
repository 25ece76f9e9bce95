/*
 * Deletes a purchased item collection row by its uuid. PurchasedItemDao.deletePurchase uses it
 * through handle.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItemCollection;

public final class PurchasedItemCollectionDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Only the uuid is bound. A null uuid binds NULL, which equals no value, so nothing is
        // deleted.
        String uuid = ((PurchasedItemCollection) obj).uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `purchased_item_collection` WHERE `uuid` = ?";
    }

    public PurchasedItemCollectionDeleter(RoomDatabase database) {
        super(database);
    }
}
