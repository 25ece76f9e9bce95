/*
 * Failure callback that ignores the failure, for callers that need no error handling.
 */
package app.sync

import failure.Failure

internal object NoOpFailureHandler : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
    }
}
