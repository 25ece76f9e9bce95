package com.adyen.checkout.ui.internal.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.adyen.checkout.core.PaymentMethodHandler
import com.adyen.checkout.core.model.PaymentResult
import com.adyen.checkout.core.model.PaymentResultCode

/**
 * Stands in for the Adyen Checkout 2.x SDK's checkout screen (not served). No payment is made: it
 * returns at once as cancelled (unpaid), unless a test has set [nextResult] itself.
 */
class CheckoutActivity : Activity() {

    companion object {
        /** The result the next checkout screen returns; only a test sets it. */
        @JvmStatic
        var nextResult: PaymentResultCode? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = nextResult
        if (result == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(PaymentMethodHandler.Util.RESULT_PAYMENT_RESULT, PaymentResult(result)))
        }
        finish()
    }
}
