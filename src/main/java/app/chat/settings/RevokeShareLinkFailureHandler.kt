/*
 * Handles a failed share-link revocation by logging it for crash reporting, forwarding it to the
 * view model's failureCallback, and finally calling onDone.
 */
package app.chat.settings

import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure

class RevokeShareLinkFailureHandler(
    private val viewModel: ChatUsersViewModel,
    private val onDone: () -> Unit): (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        AppLog.logException(LogForCrashlyticsException("revokeShareLinkFailure: $failure", null))
        this.viewModel.failureCallback.invoke(failure)
        this.onDone.invoke()
    }
}
