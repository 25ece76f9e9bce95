package com.adyen.checkout.core

import android.app.Activity
import com.adyen.checkout.core.handler.StartPaymentParametersHandler

/**
 * Stands in for the Adyen Checkout 2.x SDK's PaymentController (not served). A payment session
 * from the server is accepted when it is not blank; nothing is sent anywhere.
 */
object PaymentController {
    @JvmStatic
    fun handlePaymentSessionResponse(activity: Activity, paymentSessionResponse: String, handler: StartPaymentParametersHandler) {
        if (paymentSessionResponse.isBlank()) {
            handler.onError(CheckoutException("Empty payment session"))
        } else {
            handler.onPaymentInitialized(StartPaymentParameters(PaymentReference(paymentSessionResponse)))
        }
    }
}
