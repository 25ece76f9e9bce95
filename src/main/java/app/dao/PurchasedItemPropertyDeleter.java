/*
 * Deletes one purchased item property row by uuid, used by PurchasedItemDao.deleteLineItem through
 * handle.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItemProperty;

public final class PurchasedItemPropertyDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // A null uuid binds NULL and therefore deletes nothing.
        String uuid = ((PurchasedItemProperty) obj).uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `purchased_item_property` WHERE `uuid` = ?";
    }

    public PurchasedItemPropertyDeleter(RoomDatabase database) {
        super(database);
    }
}
