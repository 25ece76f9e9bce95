package app.dao;

import app.model.PurchasedItemProperty;

/**
 * INSERT OR REPLACE for purchased_item_property. The 9 parameters follow the column list order,
 * and null strings are bound as SQL NULL.
 */
public final class PurchasedItemPropertyInserter extends k1.f {
    @Override
    public final void bind(o1.f statement, Object obj) {
        PurchasedItemProperty purchasedItemProperty = (PurchasedItemProperty) obj;
        String uuid = purchasedItemProperty.uuid;
        if (uuid == null) {
            statement.N(1);
        } else {
            statement.l(1, uuid);
        }
        String purchasedItemUuid = purchasedItemProperty.purchasedItemUuid;
        if (purchasedItemUuid == null) {
            statement.N(2);
        } else {
            statement.l(2, purchasedItemUuid);
        }
        statement.y(3, purchasedItemProperty.groupCode);
        statement.y(4, purchasedItemProperty.groupSortOrder);
        String groupName = purchasedItemProperty.groupName;
        if (groupName == null) {
            statement.N(5);
        } else {
            statement.l(5, groupName);
        }
        statement.y(6, purchasedItemProperty.keyCode);
        statement.y(7, purchasedItemProperty.keySortOrder);
        String keyName = purchasedItemProperty.keyName;
        if (keyName == null) {
            statement.N(8);
        } else {
            statement.l(8, keyName);
        }
        String value = purchasedItemProperty.value;
        if (value == null) {
            statement.N(9);
        } else {
            statement.l(9, value);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `purchased_item_property` (`uuid`,`purchasedItemUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public PurchasedItemPropertyInserter(k1.n_2 database) {
        super(database);
    }
}
