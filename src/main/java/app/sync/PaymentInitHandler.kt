/*
 * Handles the checkout library's start-payment callbacks: success opens CheckoutActivity for the
 * returned payment reference, and an error is logged and reported to onResult as
 * PaymentFailure(3).
 */
package app.sync

import android.app.Activity
import android.content.Intent
import app.util.AppLog
import com.adyen.checkout.core.CheckoutException
import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.StartPaymentParameters
import com.adyen.checkout.core.handler.StartPaymentParametersHandler
import com.adyen.checkout.ui.internal.common.activity.CheckoutActivity
import failure.Failure
import failure.PaymentFailure

class PaymentInitHandler(private val activity: Activity, private val onResult: ((failure: Failure) -> Unit)) : StartPaymentParametersHandler {
    override fun onPaymentInitialized(startPaymentParameters: StartPaymentParameters) {
        // Finishes any activity this one started with request code 11, then starts the new one
        // under the same code, so its result returns to onActivityResult with 11.
        activity.finishActivity(11)
        val paymentReference: PaymentReference = startPaymentParameters.paymentReference

        val intent: Intent = Intent(activity, CheckoutActivity::class.java)
        intent.putExtra("EXTRA_PAYMENT_REFERENCE", paymentReference)

        activity.startActivityForResult(intent, 11)

        // Zero for both animations switches screens without a transition.
        activity.overridePendingTransition(0, 0)
    }

    override fun onError(checkoutException: CheckoutException) {
        AppLog.logError("Payment Adyen failed - handlePaymentSessionOnAdyen error", checkoutException)

        this.onResult(PaymentFailure(3))
    }
}
