/*
 * When invoked, first adds the order's shop product to the open order, and only if that succeeds
 * pays the chat's order offline. The caller's onSuccess runs after the payment succeeds, while
 * onError may be called from either step.
 */
package app.sync

import failure.Failure
import app.util.AppLog
import app.sync.PaymentService.Companion.addShopProductToOpenOrder
import com.garnoro.close.model.transfer.ShopProductForOrder

class ClearOpenOrderRequest2(
        private val order: ShopProductForOrder,
        private val service: PaymentService,

        private val onSuccess: () -> Unit,
        private val onError: (Failure) -> Unit) : () -> Unit {
    override operator fun invoke() {
        addShopProductToOpenOrder(order, service,
                onSuccess = object : () -> Unit {
                    override fun invoke() {
                        AppLog.log("payOrderOffline - chatId:" + order.chatId)
                        service.paymentApiFacade.payOrderOffline(
                                order.chatId, onSuccess, onError)
                    }
                },
                onError = onError)

    }
}
