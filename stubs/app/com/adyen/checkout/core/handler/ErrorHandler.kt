package com.adyen.checkout.core.handler

import com.adyen.checkout.core.CheckoutException

/**
 * Stands in for the Adyen Checkout 2.x SDK's ErrorHandler (not served): told when a checkout step
 * fails.
 */
interface ErrorHandler {
    fun onError(checkoutException: CheckoutException)
}
