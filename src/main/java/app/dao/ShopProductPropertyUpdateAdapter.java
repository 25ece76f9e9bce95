package app.dao;

import k1.n_2;
import app.model.ShopProductProperty;

/**
 * Updates a property. Ten parameters are bound: the nine SET values, then the uuid again for the
 * WHERE clause.
 */
public final class ShopProductPropertyUpdateAdapter extends k1.e_2 {
    public ShopProductPropertyUpdateAdapter(n_2 db) {
        super(db);
    }

    @Override
    public final void bind(o1.f statement, Object obj) {
        ShopProductProperty e = (ShopProductProperty) obj;
        String uuid = e.uuid;
        if(uuid == null)statement.N(1);
        else statement.l(1, uuid);
        String shopProductUuid = e.shopProductUuid;
        if(shopProductUuid == null)statement.N(2);
        else statement.l(2, shopProductUuid);
        statement.y(3, e.groupCode);
        statement.y(4, e.groupSortOrder);
        String groupName = e.groupName;
        if(groupName == null)statement.N(5);
        else statement.l(5, groupName);
        statement.y(6, e.keyCode);
        statement.y(7, e.keySortOrder);
        String keyName = e.keyName;
        if(keyName == null)statement.N(8);
        else statement.l(8, keyName);
        String value = e.value;
        if(value == null)statement.N(9);
        else statement.l(9, value);
        // The WHERE key reuses the entity's uuid, so the row keeps its key. A null uuid matches no
        // row.
        String uuid_1 = e.uuid;
        if(uuid_1 == null)statement.N(10);
        else statement.l(10, uuid_1);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `shop_product_property` SET `uuid` = ?,`shopProductUuid` = ?,`groupCode` = ?,`groupSortOrder` = ?,`groupName` = ?,`keyCode` = ?,`keySortOrder` = ?,`keyName` = ?,`value` = ? WHERE `uuid` = ?";
    }
}
