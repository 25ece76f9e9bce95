package app.dao;

import app.model.PurchasedItemCollection;

/**
 * INSERT OR REPLACE for a collection row that holds only its uuid.
 */
public final class PurchasedItemCollectionInserter extends k1.f {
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
        return "INSERT OR REPLACE INTO `purchased_item_collection` (`uuid`) VALUES (?)";
    }

    public PurchasedItemCollectionInserter(k1.n_2 database) {
        super(database);
    }
}
