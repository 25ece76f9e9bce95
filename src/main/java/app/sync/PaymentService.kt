/*
 * Logs each request to add a shop product to the open order, then forwards it to PaymentApiFacade,
 * which reports back through success or failure. The companion exposes the same call as a static
 * method that takes the PaymentService as an argument.
 */
package app.sync

import app.util.AppLog
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.model.transfer.ShopProductForOrder
import failure.Failure

class PaymentService(val paymentApiFacade: PaymentApiFacade) {

    fun addShopProductToOpenOrder(shopProductForOrder: ShopProductForOrder, success: () -> Unit, failure: (Failure) -> Unit) {
        AppLog.log("addShopProductToOpenOrder - shopProductForOrder:${shopProductForOrder}")
        paymentApiFacade.addShopProductToOpenOrder(shopProductForOrder, success, failure)
    }

    companion object {
        /** The payment actions' form: adds the product to the open order through [service]. */
        @JvmStatic
        fun addShopProductToOpenOrder(order: ShopProductForOrder, service: PaymentService, onSuccess: () -> Unit, onError: (Failure) -> Unit) =
            service.addShopProductToOpenOrder(order, onSuccess, onError)
    }
}
