/*
 * Spinner listener that stores the chosen quantity for one product and notifies the registered
 * bars. The guard flag is held in a Ref from outside, and the first callback only sets it, so just
 * later selections are stored.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import app.model.ShopProduct
import com.garnoro.close.ui.chat.detail.view.ProductQuantityView
import kotlin.jvm.internal.Ref
import storage.ProductQuantityStorage as QuantityStore

class QuantityItemSelectedListener(
    val guard: Ref.BooleanRef,
    val productView: ProductQuantityView,
    val quantityStore: QuantityStore,
    val product: ShopProduct,
) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The first call only sets the flag; later selections update the quantity.
        if(guard.element) {
            // position indexes amountItems, so that list must line up with the spinner entries.
            val amount = productView.amountItems[position]
            quantityStore.quantities[product.uuid] = amount
            for (listenerRef in quantityStore.bars) {
                // Entries whose get() returns null are skipped, not removed.
                val listener = listenerRef.get()
                if (listener != null) {
                    listener.onAction(this.product, amount)
                }
            }
        } else {
            guard.element = true
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
