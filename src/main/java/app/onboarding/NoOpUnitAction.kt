package app.onboarding

/**
 * Callback that does nothing.
 */
internal object NoOpUnitAction : () -> Unit {
    /**
     * Used where a callback is required but no work is needed.
     */
    override operator fun invoke(): Unit = Unit
}
