package app.dao;

import app.model.PurchasedItemProperty;

/**
 * Deletes one property row by uuid; a null uuid is bound as NULL and matches no row.
 */
public final class PurchasedItemPropertyDeleter extends k1.e_2 {
    @Override
    public final void bind(o1.f statement, Object obj) {
        String uuid = ((PurchasedItemProperty) obj).uuid;
        if (uuid == null) {
            statement.N(1);
        } else {
            statement.l(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `purchased_item_property` WHERE `uuid` = ?";
    }

    public PurchasedItemPropertyDeleter(k1.n_2 database) {
        super(database);
    }
}
