package com.adyen.checkout.core

/**
 * Stands in for the Adyen Checkout 2.x SDK's StartPaymentParameters (not served): what a handled
 * payment session hands to the app to open the checkout screen.
 */
class StartPaymentParameters(val paymentReference: PaymentReference)
