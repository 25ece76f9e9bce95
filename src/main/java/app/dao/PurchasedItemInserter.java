package app.dao;

import app.model.PurchasedItem;

/**
 * INSERT OR REPLACE for purchased_item. The 21 parameters must follow the column order in
 * createQuery, and null values are bound as SQL NULL.
 */
public final class PurchasedItemInserter extends k1.f {
    @Override
    public final void bind(o1.f statement, Object obj) {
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
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `purchased_item` (`uuid`,`purchasedItemCollectionUuid`,`typeCode`,`templateCode`,`sortOrder`,`scanCode`,`humanReadableCode`,`numberOfImages`,`numberOfTicketImages`,`name`,`description`,`currency`,`price`,`tax`,`priceInclTax`,`infoUrl`,`infoButtonText`,`buyMoreUrl`,`buyMoreButtonText`,`receiver`,`receiverState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public PurchasedItemInserter(k1.n_2 database) {
        super(database);
    }
}
