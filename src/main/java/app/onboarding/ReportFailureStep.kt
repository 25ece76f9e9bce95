/*
 * Deferred callback that, when invoked, passes the failure it was built with to the owner's
 * failureCallback.
 */
package app.onboarding

import failure.Failure

internal class ReportFailureStep
constructor(
    internal val owner: OnboardingViewModel,
    internal val failure: Failure
) : () -> Unit {
    override operator fun invoke() {
        owner.failureCallback.invoke(failure)
    }
}
