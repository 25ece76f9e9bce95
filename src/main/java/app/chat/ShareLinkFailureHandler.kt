package app.chat

import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure

/** The chat's share link could not be generated: logged, and the fragment tells the user. */
class ShareLinkFailureHandler(private val viewModel: ChatViewModel, private val onError: () -> Unit) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        AppLog.logException(LogForCrashlyticsException("generateShareLinkFailure chat ${viewModel.chatId}: $failure", null))
        onError()
    }
}
