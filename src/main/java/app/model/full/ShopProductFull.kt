/*
 * Holds a ShopProduct with its ShopProductProperty list and gives value equality, hashing and text
 * from both. ChatMessageShopProductFull compares its lists through this equality. The product is
 * lateinit and must be set before these methods run.
 */
package app.model.full

import app.model.ShopProduct
import app.model.ShopProductProperty

/**
 * Товар с его свойствами.
 */
class ShopProductFull {

    lateinit var shopProduct: ShopProduct

    /**
     * Defaults to empty, so a product without properties equals another with the same product and
     * no properties.
     */
    @JvmField
    var properties: List<ShopProductProperty> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShopProductFull
        if (shopProduct != other.shopProduct) return false
        if (properties != other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = shopProduct.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopProductFull(shopProduct=$shopProduct, properties=$properties)"
    }

}
