package com.adyen.checkout.core.model

/**
 * Stands in for the Adyen Checkout 2.x SDK's PaymentResultCode (not served): the outcome of a
 * payment.
 */
enum class PaymentResultCode {
    AUTHORIZED, CANCELLED, ERROR, PENDING, RECEIVED, REFUSED
}
