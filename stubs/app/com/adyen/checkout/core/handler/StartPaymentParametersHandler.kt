package com.adyen.checkout.core.handler

import com.adyen.checkout.core.StartPaymentParameters

/**
 * Stands in for the Adyen Checkout 2.x SDK's StartPaymentParametersHandler (not served): told
 * when a payment session is ready to be paid, or (ErrorHandler) when it can't be used.
 */
interface StartPaymentParametersHandler : ErrorHandler {
    fun onPaymentInitialized(startPaymentParameters: StartPaymentParameters)
}
