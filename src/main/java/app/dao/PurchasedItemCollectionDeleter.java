package app.dao;

import app.model.PurchasedItemCollection;

/**
 * Deletes the collection row by uuid; a null uuid is bound as NULL and matches no row.
 */
public final class PurchasedItemCollectionDeleter extends k1.e_2 {
    @Override
    public final void bind(o1.f statement, Object obj) {
        String uuid = ((PurchasedItemCollection) obj).uuid;
        if (uuid == null) {
            statement.N(1);
        } else {
            statement.l(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `purchased_item_collection` WHERE `uuid` = ?";
    }

    public PurchasedItemCollectionDeleter(k1.n_2 database) {
        super(database);
    }
}
