package app.dao;

import app.model.PurchasedItem;

/**
 * Deletes one purchased_item row by uuid; a null uuid matches nothing.
 */
public final class PurchasedItemDeleter extends k1.e_2 {
    @Override
    public final void bind(o1.f statement, Object obj) {
        String uuid = ((PurchasedItem) obj).uuid;
        if (uuid == null) {
            statement.N(1);
        } else {
            statement.l(1, uuid);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `purchased_item` WHERE `uuid` = ?";
    }

    public PurchasedItemDeleter(k1.n_2 database) {
        super(database);
    }
}
