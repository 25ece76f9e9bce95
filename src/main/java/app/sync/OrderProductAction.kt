/*
 * Function object that, when invoked, adds the product to the open order; success starts payment
 * through StartAdyenPaymentAction, and failures reach onResult.
 */
package app.sync

import android.app.Activity
import com.garnoro.close.model.transfer.ShopProductForOrder
import failure.Failure

class OrderProductAction (
    private val activity: Activity,
    private val order: ShopProductForOrder,
    private val service: PaymentService,
    private val onResult: (Failure) -> Unit
) : () -> Unit {
    override fun invoke() {
        val successCallBack = StartAdyenPaymentAction(activity, order, service, onResult)

        PaymentService.addShopProductToOpenOrder(order, service, successCallBack, onResult)
    }
}
