package com.adyen.checkout.core

import android.app.Activity
import android.content.Intent
import com.adyen.checkout.core.model.PaymentResult

/**
 * Stands in for the Adyen Checkout 2.x SDK's PaymentMethodHandler (not served): opens the
 * checkout screen; Util reads what the screen returned.
 */
interface PaymentMethodHandler {
    fun handlePaymentMethodDetails(activity: Activity, requestCode: Int)

    object Util {
        const val RESULT_PAYMENT_RESULT = "RESULT_PAYMENT_RESULT"
        const val RESULT_CHECKOUT_EXCEPTION = "RESULT_CHECKOUT_EXCEPTION"

        @JvmStatic
        fun getPaymentResult(data: Intent?): PaymentResult? =
            data?.getSerializableExtra(RESULT_PAYMENT_RESULT) as? PaymentResult

        @JvmStatic
        fun getCheckoutException(data: Intent?): CheckoutException? =
            data?.getSerializableExtra(RESULT_CHECKOUT_EXCEPTION) as? CheckoutException
    }
}
