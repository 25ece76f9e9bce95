package storage

import app.chat.message.ClickListener
import app.model.ShopProduct
import java.lang.ref.WeakReference

/**
 * The quantity of a shop product in the message detail dialog, and the views and binders that
 * show or track it ([bars], held weakly). Nothing in the sources chooses another quantity, so a
 * product's quantity is its start quantity.
 */
class ProductQuantityStorage {

    val bars = mutableListOf<WeakReference<ClickListener>>()

    fun getQuantity(shopProduct: ShopProduct): Int = shopProduct.startQuantity
}
