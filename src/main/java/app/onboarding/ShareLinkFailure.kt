/*
 * Failure callback for share-link creation that logs the failure, passes it to failureCallback and
 * then calls onComplete, so the caller's completion step runs on failure too.
 */
package app.onboarding

import app.util.AppLog
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure

internal class ShareLinkFailure
constructor(
    internal val owner: OnboardingViewModel,
    internal val onComplete: () -> Unit
) : (Failure) -> Unit {
    override operator fun invoke(failure: Failure) {
        AppLog.logException(LogForCrashlyticsException("generateShareLinkFailure: $failure", null))
        owner.failureCallback.invoke(failure)
        onComplete()
    }
}
