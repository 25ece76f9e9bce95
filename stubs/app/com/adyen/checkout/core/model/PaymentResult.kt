package com.adyen.checkout.core.model

import java.io.Serializable

/**
 * Stands in for the Adyen Checkout 2.x SDK's PaymentResult (not served): the result the checkout
 * screen returns.
 */
class PaymentResult(val resultCode: PaymentResultCode) : Serializable {
    override fun toString(): String = "PaymentResult(resultCode=$resultCode)"
}
