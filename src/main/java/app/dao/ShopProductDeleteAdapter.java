/*
 * Deletes one shop_product row chosen by its uuid; the inherited handle method binds the entity,
 * runs the statement and returns how many rows were removed.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import app.model.ShopProduct;

public final class ShopProductDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ShopProductDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShopProduct e = (ShopProduct) obj;
        String k = e.uuid;
        // A null uuid binds NULL, which matches no row, so nothing is deleted.
        if(k == null)statement.bindNull(1);
        else statement.bindString(1, k);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `shop_product` WHERE `uuid` = ?";
    }
}
