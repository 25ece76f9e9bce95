package app.dao;

import k1.n_2;
import app.model.ShopProduct;

/**
 * Deletes a product by uuid. A null uuid binds NULL, which matches no row.
 */
public final class ShopProductDeleteAdapter extends k1.e_2 {
    public ShopProductDeleteAdapter(n_2 db) {
        super(db);
    }

    @Override
    public final void bind(o1.f statement, Object obj) {
        ShopProduct e = (ShopProduct) obj;
        String k = e.uuid;
        if(k == null)statement.N(1);
        else statement.l(1, k);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `shop_product` WHERE `uuid` = ?";
    }
}
