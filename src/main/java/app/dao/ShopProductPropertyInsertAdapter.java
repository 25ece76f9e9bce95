/*
 * Writes a ShopProductProperty into shop_product_property with INSERT OR REPLACE. bind copies the
 * nine fields into parameters 1 to 9 in the same order as the column list in createQuery, so a
 * field added to one must be added to the other at the same position.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import app.model.ShopProductProperty;

public final class ShopProductPropertyInsertAdapter extends EntityInsertionAdapter {
    public ShopProductPropertyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShopProductProperty entity = (ShopProductProperty) obj;
        String uuid = entity.uuid;
        if (uuid == null) statement.bindNull(1);
        else statement.bindString(1, uuid);

        String shopProductUuid = entity.shopProductUuid;
        if (shopProductUuid == null) statement.bindNull(2);
        else statement.bindString(2, shopProductUuid);

        // The int codes and sort orders are widened through bindLong and can never be null, unlike
        // the string fields, which bind NULL when unset.
        statement.bindLong(3, entity.groupCode);
        statement.bindLong(4, entity.groupSortOrder);

        String groupName = entity.groupName;
        if (groupName == null) statement.bindNull(5);
        else statement.bindString(5, groupName);

        statement.bindLong(6, entity.keyCode);
        statement.bindLong(7, entity.keySortOrder);

        String keyName = entity.keyName;
        if (keyName == null) statement.bindNull(8);
        else statement.bindString(8, keyName);

        String value = entity.value;
        if (value == null) statement.bindNull(9);
        else statement.bindString(9, value);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: a new row that breaks a uniqueness constraint replaces the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `shop_product_property` (`uuid`,`shopProductUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
