/*
 * Passes a payment-session string to Adyen's PaymentController. invoke logs first, then calls
 * handlePaymentSessionResponse with the activity and a PaymentInitHandler built from the activity
 * and the failure callback.
 */
package app.sync

import android.app.Activity
import app.util.AppLog
import com.adyen.checkout.core.PaymentController
import failure.Failure

class PaymentSessionCallback(private val service: PaymentService, private val activity: Activity, private val callback: (Failure) -> Unit) : Function1<String, Unit> {
    override fun invoke(paymentSessionData: String) {
        AppLog.log("handlePaymentSessionOnAdyen")

        PaymentController.handlePaymentSessionResponse(activity, paymentSessionData, PaymentInitHandler(activity, callback))
    }

}
