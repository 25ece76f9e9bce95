/*
 * Deletes one purchased item row by uuid for PurchasedItemDao.deleteItem.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItem;

public final class PurchasedItemDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // A null uuid binds NULL, which equals no value, so nothing is deleted.
        String uuid = ((PurchasedItem) obj).uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `purchased_item` WHERE `uuid` = ?";
    }

    public PurchasedItemDeleter(RoomDatabase database) {
        super(database);
    }
}
