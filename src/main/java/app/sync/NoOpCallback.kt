package app.sync

/**
 * A no-op callback that does nothing.
 */
internal object NoOpCallback : () -> Unit {
    /**
     * Used where a callback is required but nothing has to happen.
     */
    override fun invoke() { }
}
