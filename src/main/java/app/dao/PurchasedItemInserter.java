/*
 * Writes a purchased item as one row of twenty-one columns. PurchasedItemDao.insertItem passes the
 * entity to insert, which fills the placeholders of the statement from createQuery through bind.
 * The column order in the query and the index in each bind call must stay in step, since one
 * column added or moved in only one place shifts every later value into the wrong column.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchasedItem;

public final class PurchasedItemInserter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Nullable strings and the boxed Integer amounts bind NULL when absent, while primitive
        // fields always bind a number.
        PurchasedItem purchasedItem = (PurchasedItem) obj;
        String uuid = purchasedItem.uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        // Placeholder 2 carries the owning collection's uuid, the column PurchasedItemDao filters
        // and groups items by when loading a collection.
        String collectionUuid = purchasedItem.purchasedItemCollectionUuid;
        if (collectionUuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, collectionUuid);
        }
        // typeCode, templateCode and sortOrder are bound as 64-bit integers, and PurchasedItemDao
        // reads them back with getLong.
        statement.bindLong(3, purchasedItem.typeCode);
        statement.bindLong(4, purchasedItem.templateCode);
        statement.bindLong(5, purchasedItem.sortOrder);
        String scanCode = purchasedItem.scanCode;
        if (scanCode == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, scanCode);
        }
        String humanReadableCode = purchasedItem.humanReadableCode;
        if (humanReadableCode == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, humanReadableCode);
        }
        // The image counts are bound as integers and read back by PurchasedItemDao with getInt.
        statement.bindLong(8, purchasedItem.numberOfImages);
        statement.bindLong(9, purchasedItem.numberOfTicketImages);
        String name = purchasedItem.name;
        if (name == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, name);
        }
        String description = purchasedItem.description;
        if (description == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, description);
        }
        String currency = purchasedItem.currency;
        if (currency == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, currency);
        }
        // Price, tax and price including tax are boxed, so a missing amount is stored as NULL
        // rather than 0, and the dao turns NULL back into a null Integer.
        Integer price = purchasedItem.price;
        if (price == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, price.intValue());
        }
        Integer tax = purchasedItem.tax;
        if (tax == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, tax.intValue());
        }
        Integer priceInclTax = purchasedItem.priceInclTax;
        if (priceInclTax == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, priceInclTax.intValue());
        }
        String infoUrl = purchasedItem.infoUrl;
        if (infoUrl == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, infoUrl);
        }
        String infoButtonText = purchasedItem.infoButtonText;
        if (infoButtonText == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, infoButtonText);
        }
        String buyMoreUrl = purchasedItem.buyMoreUrl;
        if (buyMoreUrl == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, buyMoreUrl);
        }
        String buyMoreButtonText = purchasedItem.buyMoreButtonText;
        if (buyMoreButtonText == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, buyMoreButtonText);
        }
        // The receiver and receiverState strings fill the last two placeholders, 20 and 21,
        // matching the end of the column list.
        String receiver = purchasedItem.receiver;
        if (receiver == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, receiver);
        }
        String receiverState = purchasedItem.receiverState;
        if (receiverState == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, receiverState);
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, an item that clashes with a stored key overwrites that row in all its
        // columns instead of failing.
        return "INSERT OR REPLACE INTO `purchased_item` (`uuid`,`purchasedItemCollectionUuid`,`typeCode`,`templateCode`,`sortOrder`,`scanCode`,`humanReadableCode`,`numberOfImages`,`numberOfTicketImages`,`name`,`description`,`currency`,`price`,`tax`,`priceInclTax`,`infoUrl`,`infoButtonText`,`buyMoreUrl`,`buyMoreButtonText`,`receiver`,`receiverState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public PurchasedItemInserter(RoomDatabase database) {
        super(database);
    }
}
