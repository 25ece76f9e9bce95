package app.dao;

import k1.n_2;
import app.model.ShopProductProperty;

/**
 * Deletes a property by its own uuid. A null uuid binds NULL, which matches no row.
 */
public final class ShopProductPropertyDeleteAdapter extends k1.e_2 {
    public ShopProductPropertyDeleteAdapter(n_2 db) {
        super(db);
    }

    @Override
    public final void bind(o1.f statement, Object obj) {
        ShopProductProperty e = (ShopProductProperty) obj;
        String k = e.uuid;
        if(k == null)statement.N(1);
        else statement.l(1, k);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `shop_product_property` WHERE `uuid` = ?";
    }
}
