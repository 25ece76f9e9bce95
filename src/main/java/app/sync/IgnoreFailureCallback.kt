package app.sync

import failure.Failure

/**
 * A failure callback that silently ignores any error.
 */
internal object IgnoreFailureCallback : (Failure) -> Unit {
    /**
     * Used where a failure needs no handling at all.
     */
    override fun invoke(p1: Failure) { }
}
