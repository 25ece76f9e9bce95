/*
 * Starts a payment session for one chat once checkout setup parameters are available, and turns
 * checkout errors into a payment failure for onResult.
 */
package app.sync

import android.app.Activity
import app.util.AppLog
import com.adyen.checkout.core.CheckoutException
import com.adyen.checkout.core.CheckoutSetupParameters
import com.adyen.checkout.core.handler.ErrorHandler
import com.garnoro.close.model.transfer.StartPaymentSession
import failure.Failure
import failure.PaymentFailure

class StartPaymentSessionHandler(private val chatService: PaymentService, private val activity: Activity, private val chatId: Long, private val onResult: ((failure: Failure) -> Unit)): ErrorHandler {
    fun startPaymentSession(checkoutSetupParameters: CheckoutSetupParameters) {
        val sdkToken: String = checkoutSetupParameters.sdkToken
        AppLog.log("startPaymentSessionViaCloseApi - chatId:" + this.chatId)
        val returnUrl = "close://close/chat/" + this.chatId.toString()
        val paymentSessionCreationRequest = StartPaymentSession(this.chatId, sdkToken, returnUrl, "nl_NL")
        this.chatService.paymentApiFacade.startPaymentSession(paymentSessionCreationRequest, PaymentSessionCallback(this.chatService, activity, onResult), PaymentFailureCallback(this.onResult))
    }

    override fun onError(checkoutException: CheckoutException) {
        AppLog.logError("Payment Adyen failed - startPaymentRequestOnAdyen error", checkoutException)

        // Errors at this stage report code 1, distinct from the code 3 used by PaymentInitHandler.
        this.onResult(PaymentFailure(1))
    }
}
