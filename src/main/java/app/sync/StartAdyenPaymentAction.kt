/*
 * Starts an Adyen checkout for an order's chat. It logs the chat id and builds a session handler.
 * It then passes setup parameters made from the activity to that handler. A CheckoutException
 * thrown while building or starting the session goes to the same handler's onError.
 */
package app.sync

import android.app.Activity
import app.util.AppLog
import com.adyen.checkout.core.CheckoutException
import com.adyen.checkout.core.CheckoutSetupParameters as PaymentSessionRequest
import failure.Failure
import com.garnoro.close.model.transfer.ShopProductForOrder

internal class StartAdyenPaymentAction(
    private val activity: Activity,
    private val order: ShopProductForOrder,
    private val owner: PaymentService,
    private val onResult: (Failure) -> Unit
) : () -> Unit {
    override fun invoke() {
        AppLog.log(
            "startPaymentRequestOnAdyen - chatId:" + order.chatId
        )

        val handler = StartPaymentSessionHandler(owner, activity, order.chatId, onResult)

        // Creating the request can throw as well, so it sits inside the try.
        try {
            val request = PaymentSessionRequest(activity)
            handler.startPaymentSession(request)
        } catch (ex: CheckoutException) {
            handler.onError(ex)
        }
    }
}
