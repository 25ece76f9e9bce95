/*
 * An action for places that need a () -> Unit but should do nothing.
 */
package app.sync

object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
