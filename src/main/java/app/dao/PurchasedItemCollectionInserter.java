/*
 * Inserts a purchased item collection row whose single written column is its uuid.
 * PurchasedItemDao.insertPurchase passes the entity to insert.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItemCollection;

public final class PurchasedItemCollectionInserter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String uuid = ((PurchasedItemCollection) obj).uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a uuid that clashes with a stored key replaces that row rather than
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `purchased_item_collection` (`uuid`) VALUES (?)";
    }

    public PurchasedItemCollectionInserter(RoomDatabase database) {
        super(database);
    }
}
