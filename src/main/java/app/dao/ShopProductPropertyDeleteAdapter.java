/*
 * Deletes one shop_product_property row by the property's own uuid, not by its product uuid, so
 * the product's other properties stay.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import app.model.ShopProductProperty;

public final class ShopProductPropertyDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ShopProductPropertyDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShopProductProperty e = (ShopProductProperty) obj;
        String k = e.uuid;
        // With a null uuid the WHERE clause compares to NULL and removes nothing.
        if(k == null)statement.bindNull(1);
        else statement.bindString(1, k);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `shop_product_property` WHERE `uuid` = ?";
    }
}
