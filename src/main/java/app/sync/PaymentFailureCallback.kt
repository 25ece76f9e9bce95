/*
 * Logs each payment-session failure with its details, then reports a fixed PaymentFailure(2) to
 * the wrapped callback, so the original failure reaches only the log.
 */
package app.sync

import failure.Failure
import failure.PaymentFailure
import com.garnoro.close.utils.LogForCrashlyticsException
import app.util.AppLog

internal class PaymentFailureCallback(private val failureCallback: (Failure) -> Unit) : (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        AppLog.logException(LogForCrashlyticsException("Payment Adyen failed - startPaymentSessionViaCloseApi failure:$failure", null))
        failureCallback.invoke(PaymentFailure(2))
    }
}
