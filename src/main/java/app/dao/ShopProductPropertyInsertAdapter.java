package app.dao;

import k1.n_2;
import app.model.ShopProductProperty;

/**
 * Inserts a property with OR REPLACE semantics. The nine parameters are bound in the column order
 * of createQuery.
 */
public final class ShopProductPropertyInsertAdapter extends k1.f {
    public ShopProductPropertyInsertAdapter(n_2 database) {
        super(database);
    }

    @Override
    public final void bind(o1.f statement, Object obj) {
        ShopProductProperty entity = (ShopProductProperty) obj;
        String uuid = entity.uuid;
        if (uuid == null) statement.N(1);
        else statement.l(1, uuid);

        String shopProductUuid = entity.shopProductUuid;
        if (shopProductUuid == null) statement.N(2);
        else statement.l(2, shopProductUuid);

        // Primitive int fields always bind a number and are never NULL.
        statement.y(3, entity.groupCode);
        statement.y(4, entity.groupSortOrder);

        String groupName = entity.groupName;
        if (groupName == null) statement.N(5);
        else statement.l(5, groupName);

        statement.y(6, entity.keyCode);
        statement.y(7, entity.keySortOrder);

        String keyName = entity.keyName;
        if (keyName == null) statement.N(8);
        else statement.l(8, keyName);

        String value = entity.value;
        if (value == null) statement.N(9);
        else statement.l(9, value);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `shop_product_property` (`uuid`,`shopProductUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
