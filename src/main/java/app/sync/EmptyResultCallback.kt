/*
 * A failure callback that ignores the failure it is given.
 */
package app.sync

import failure.Failure

object EmptyResultCallback : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
    }
}
