/*
 * Inserts one purchased item property as a nine-column row for PurchasedItemDao.insertLineItem.
 * bind fills the placeholders of the statement from createQuery in the order of its column list,
 * so the two must change together.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItemProperty;

public final class PurchasedItemPropertyInserter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PurchasedItemProperty purchasedItemProperty = (PurchasedItemProperty) obj;
        String uuid = purchasedItemProperty.uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        // Placeholder 2 ties the property to its item; PurchasedItemDao groups properties by this
        // value when it loads items.
        String purchasedItemUuid = purchasedItemProperty.purchasedItemUuid;
        if (purchasedItemUuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, purchasedItemUuid);
        }
        // Group and key codes and their sort orders are numeric and always bound, while groupName,
        // keyName and value may bind NULL.
        statement.bindLong(3, purchasedItemProperty.groupCode);
        statement.bindLong(4, purchasedItemProperty.groupSortOrder);
        String groupName = purchasedItemProperty.groupName;
        if (groupName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, groupName);
        }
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
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a clash with a stored key overwrites that row instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `purchased_item_property` (`uuid`,`purchasedItemUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public PurchasedItemPropertyInserter(RoomDatabase database) {
        super(database);
    }
}
