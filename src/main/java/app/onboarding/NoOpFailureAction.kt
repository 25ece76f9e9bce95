package app.onboarding

import failure.Failure

/**
 * Failure callback that does nothing.
 */
internal object NoOpFailureAction : (Failure) -> Unit {
    override operator fun invoke(it: Failure): Unit = Unit
}
