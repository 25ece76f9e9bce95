package app.sync

import failure.Failure

/**
 * Failure callback that does nothing.
 */
object NoOpCallback2 : (Failure) -> Unit {
    /**
     * Failures passed here are dropped. Nothing is logged or retried.
     */
    override fun invoke(failure: Failure) { }
}
