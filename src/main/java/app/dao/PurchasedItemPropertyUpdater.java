/*
 * Rewrites every column of a stored purchased item property, matched by its uuid, for
 * PurchasedItemDao.updateLineItem. bind fills placeholders 1 to 9 with the new values in the SET
 * order of createQuery, and placeholder 10 with the uuid for the WHERE clause.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItemProperty;

public final class PurchasedItemPropertyUpdater extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PurchasedItemProperty purchasedItemProperty = (PurchasedItemProperty) obj;
        String uuid = purchasedItemProperty.uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        // The item uuid is rebound along with the rest, so an update can reassign the property to
        // another item.
        String purchasedItemUuid = purchasedItemProperty.purchasedItemUuid;
        if (purchasedItemUuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, purchasedItemUuid);
        }
        statement.bindLong(3, purchasedItemProperty.groupCode);
        statement.bindLong(4, purchasedItemProperty.groupSortOrder);
        String groupName = purchasedItemProperty.groupName;
        if (groupName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, groupName);
        }
        // keyCode and keySortOrder are always bound as numbers, and PurchasedItemDao reads them
        // back with getInt.
        statement.bindLong(6, purchasedItemProperty.keyCode);
        statement.bindLong(7, purchasedItemProperty.keySortOrder);
        String keyName = purchasedItemProperty.keyName;
        if (keyName == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, keyName);
        }
        String value = purchasedItemProperty.value;
        if (value == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value);
        }
        // The WHERE key comes from the same field as placeholder 1, so the row keeps its key. This
        // update cannot move a property to a new uuid, and a uuid with no stored row changes
        // nothing.
        String whereUuid = purchasedItemProperty.uuid;
        if (whereUuid == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, whereUuid);
        }
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint violation fails this statement with an exception instead of
        // applying part of it.
        return "UPDATE OR ABORT `purchased_item_property` SET `uuid` = ?,`purchasedItemUuid` = ?,`groupCode` = ?,`groupSortOrder` = ?,`groupName` = ?,`keyCode` = ?,`keySortOrder` = ?,`keyName` = ?,`value` = ? WHERE `uuid` = ?";
    }

    public PurchasedItemPropertyUpdater(RoomDatabase database) {
        super(database);
    }
}
