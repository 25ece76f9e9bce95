package storage

import app.chat.message.ClickListener
import app.model.ShopProduct
import java.lang.ref.WeakReference

/**
 * The quantity chosen for each shop product (by uuid) while a chat is open, and the views to tell
 * when one changes, held weakly so the storage keeps none of them alive.
 */
class ProductQuantityStorage {
    val quantities = HashMap<String, Int>()
    val bars = ArrayList<WeakReference<ClickListener>>()

    /** The chosen quantity; the product's start quantity when none was chosen yet. */
    fun getQuantity(product: ShopProduct): Int = quantities[product.uuid] ?: product.startQuantity
}
