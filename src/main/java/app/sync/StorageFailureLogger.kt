/*
 * Failure callback for setShowFlowStorageValues in retrieveStatusContinuation. It logs a
 * LogForCrashlyticsException whose message includes the failure.
 */
package app.sync

import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure

@Suppress("ObjectLiteralToLambda")
object StorageFailureLogger : Function1<Failure, Unit> {
    override fun invoke(failure: Failure) {
        AppLog.logException(LogForCrashlyticsException("sendStorageValuesReceivedToCloseApi failed because of failure:$failure"))
    }
}
