/*
 * Handles a failed share-link request: logs it for crash reporting, forwards it to the view
 * model's failureCallback, then calls the caller's error callback.
 */
package app.chat.settings

import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure

class ShareLinkFailureHandler(private val viewModel: ChatUsersViewModel, private val onErrorCallback: () -> Unit): (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        AppLog.logException(LogForCrashlyticsException("generateShareLinkFailure: $failure", null))
        this.viewModel.failureCallback.invoke(failure)
        this.onErrorCallback.invoke()
    }
}
