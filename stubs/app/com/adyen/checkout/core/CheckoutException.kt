package com.adyen.checkout.core

/**
 * Stands in for the Adyen Checkout 2.x SDK's CheckoutException (com.adyen.checkout:core is not
 * served from Maven Central): an error of the checkout stand-in.
 */
class CheckoutException(message: String) : Exception(message)
