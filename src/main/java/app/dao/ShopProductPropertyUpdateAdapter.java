/*
 * Rewrites every column of one shop_product_property row, found by uuid. The inherited handle
 * method runs the statement and returns the number of changed rows, which is 0 when no row has
 * that uuid.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import app.model.ShopProductProperty;

public final class ShopProductPropertyUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ShopProductPropertyUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShopProductProperty e = (ShopProductProperty) obj;
        String uuid = e.uuid;
        if(uuid == null)statement.bindNull(1);
        else statement.bindString(1, uuid);
        String shopProductUuid = e.shopProductUuid;
        if(shopProductUuid == null)statement.bindNull(2);
        else statement.bindString(2, shopProductUuid);
        statement.bindLong(3, e.groupCode);
        statement.bindLong(4, e.groupSortOrder);
        String groupName = e.groupName;
        if(groupName == null)statement.bindNull(5);
        else statement.bindString(5, groupName);
        statement.bindLong(6, e.keyCode);
        statement.bindLong(7, e.keySortOrder);
        String keyName = e.keyName;
        if(keyName == null)statement.bindNull(8);
        else statement.bindString(8, keyName);
        String value = e.value;
        if(value == null)statement.bindNull(9);
        else statement.bindString(9, value);
        // Parameter 10 feeds the WHERE clause and comes from the same uuid field as parameter 1,
        // so an update cannot move a row to a new uuid: for uuid "p1" it sets uuid to "p1" where
        // uuid is "p1".
        String uuid_1 = e.uuid;
        if(uuid_1 == null)statement.bindNull(10);
        else statement.bindString(10, uuid_1);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement instead of skipping
        // or replacing rows.
        return "UPDATE OR ABORT `shop_product_property` SET `uuid` = ?,`shopProductUuid` = ?,`groupCode` = ?,`groupSortOrder` = ?,`groupName` = ?,`keyCode` = ?,`keySortOrder` = ?,`keyName` = ?,`value` = ? WHERE `uuid` = ?";
    }
}
