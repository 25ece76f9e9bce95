package app.dao;

import app.model.PurchasedItem;

/**
 * Binds a PurchasedItem to a full-row UPDATE OR ABORT keyed on its uuid.
 */
public final class PurchasedItemUpdater extends k1.e_2 {
    @Override
    public final void bind(o1.f statement, Object obj) {
        // Parameters 1 to 21 follow the SET list order in createQuery, and null strings and
        // Integers are bound as SQL NULL. Reordering either side would write values into the wrong
        // columns.
        PurchasedItem purchasedItem = (PurchasedItem) obj;
        String uuid = purchasedItem.uuid;
        if (uuid == null) {
            statement.N(1);
        } else {
            statement.l(1, uuid);
        }
        String collectionUuid = purchasedItem.purchasedItemCollectionUuid;
        if (collectionUuid == null) {
            statement.N(2);
        } else {
            statement.l(2, collectionUuid);
        }
        statement.y(3, purchasedItem.typeCode);
        statement.y(4, purchasedItem.templateCode);
        statement.y(5, purchasedItem.sortOrder);
        String scanCode = purchasedItem.scanCode;
        if (scanCode == null) {
            statement.N(6);
        } else {
            statement.l(6, scanCode);
        }
        String humanReadableCode = purchasedItem.humanReadableCode;
        if (humanReadableCode == null) {
            statement.N(7);
        } else {
            statement.l(7, humanReadableCode);
        }
        statement.y(8, purchasedItem.numberOfImages);
        statement.y(9, purchasedItem.numberOfTicketImages);
        String name = purchasedItem.name;
        if (name == null) {
            statement.N(10);
        } else {
            statement.l(10, name);
        }
        String description = purchasedItem.description;
        if (description == null) {
            statement.N(11);
        } else {
            statement.l(11, description);
        }
        String currency = purchasedItem.currency;
        if (currency == null) {
            statement.N(12);
        } else {
            statement.l(12, currency);
        }
        Integer price = purchasedItem.price;
        if (price == null) {
            statement.N(13);
        } else {
            statement.y(13, price.intValue());
        }
        Integer tax = purchasedItem.tax;
        if (tax == null) {
            statement.N(14);
        } else {
            statement.y(14, tax.intValue());
        }
        Integer priceInclTax = purchasedItem.priceInclTax;
        if (priceInclTax == null) {
            statement.N(15);
        } else {
            statement.y(15, priceInclTax.intValue());
        }
        String infoUrl = purchasedItem.infoUrl;
        if (infoUrl == null) {
            statement.N(16);
        } else {
            statement.l(16, infoUrl);
        }
        String infoButtonText = purchasedItem.infoButtonText;
        if (infoButtonText == null) {
            statement.N(17);
        } else {
            statement.l(17, infoButtonText);
        }
        String buyMoreUrl = purchasedItem.buyMoreUrl;
        if (buyMoreUrl == null) {
            statement.N(18);
        } else {
            statement.l(18, buyMoreUrl);
        }
        String buyMoreButtonText = purchasedItem.buyMoreButtonText;
        if (buyMoreButtonText == null) {
            statement.N(19);
        } else {
            statement.l(19, buyMoreButtonText);
        }
        String receiver = purchasedItem.receiver;
        if (receiver == null) {
            statement.N(20);
        } else {
            statement.l(20, receiver);
        }
        String receiverState = purchasedItem.receiverState;
        if (receiverState == null) {
            statement.N(21);
        } else {
            statement.l(21, receiverState);
        }
        // Parameter 22 is the WHERE key; it is the same uuid, so the row keeps its primary key.
        String whereUuid = purchasedItem.uuid;
        if (whereUuid == null) {
            statement.N(22);
        } else {
            statement.l(22, whereUuid);
        }
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `purchased_item` SET `uuid` = ?,`purchasedItemCollectionUuid` = ?,`typeCode` = ?,`templateCode` = ?,`sortOrder` = ?,`scanCode` = ?,`humanReadableCode` = ?,`numberOfImages` = ?,`numberOfTicketImages` = ?,`name` = ?,`description` = ?,`currency` = ?,`price` = ?,`tax` = ?,`priceInclTax` = ?,`infoUrl` = ?,`infoButtonText` = ?,`buyMoreUrl` = ?,`buyMoreButtonText` = ?,`receiver` = ?,`receiverState` = ? WHERE `uuid` = ?";
    }

    public PurchasedItemUpdater(k1.n_2 database) {
        super(database);
    }
}
