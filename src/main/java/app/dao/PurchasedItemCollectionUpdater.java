package app.dao;

import app.model.PurchasedItemCollection;

/**
 * The collection has only its uuid column, so this update rewrites the uuid with the same value.
 * Parameters 1 and 2 are both the entity's uuid.
 */
public final class PurchasedItemCollectionUpdater extends k1.e_2 {
    @Override
    public final void bind(o1.f statement, Object obj) {
        PurchasedItemCollection purchasedItemCollection = (PurchasedItemCollection) obj;
        String uuid = purchasedItemCollection.uuid;
        if (uuid == null) {
            statement.N(1);
        } else {
            statement.l(1, uuid);
        }
        String whereUuid = purchasedItemCollection.uuid;
        if (whereUuid == null) {
            statement.N(2);
        } else {
            statement.l(2, whereUuid);
        }
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `purchased_item_collection` SET `uuid` = ? WHERE `uuid` = ?";
    }

    public PurchasedItemCollectionUpdater(k1.n_2 database) {
        super(database);
    }
}
