/*
 * Failure callback that does nothing, for callers that ignore errors.
 */
package app.sync

import failure.Failure

object IgnoreErrorCallback : (Failure) -> Unit {
    override fun invoke(it: Failure) {}
}
