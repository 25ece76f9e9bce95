/*
 * Shared function object whose invocation does nothing, for callbacks needing no action.
 */
package app.sync

object NoOpAction: () -> Unit {
    override fun invoke() { }
}
