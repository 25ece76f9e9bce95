package app.dao;

import app.model.PurchasedItemProperty;

/**
 * Binds a PurchasedItemProperty to an UPDATE OR ABORT keyed on its uuid. Parameters 1 to 9 match
 * the SET list order.
 */
public final class PurchasedItemPropertyUpdater extends k1.e_2 {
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
        // Parameter 10 is the WHERE uuid, the same value as parameter 1.
        String whereUuid = purchasedItemProperty.uuid;
        if (whereUuid == null) {
            statement.N(10);
        } else {
            statement.l(10, whereUuid);
        }
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `purchased_item_property` SET `uuid` = ?,`purchasedItemUuid` = ?,`groupCode` = ?,`groupSortOrder` = ?,`groupName` = ?,`keyCode` = ?,`keySortOrder` = ?,`keyName` = ?,`value` = ? WHERE `uuid` = ?";
    }

    public PurchasedItemPropertyUpdater(k1.n_2 database) {
        super(database);
    }
}
