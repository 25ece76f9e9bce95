package app.onboarding

/**
 * Callback that does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Same behaviour as NoOpUnitAction.
     */
    override operator fun invoke(): Unit = Unit
}
