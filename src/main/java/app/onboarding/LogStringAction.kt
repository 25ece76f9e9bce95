package app.onboarding

/**
 * Callback for a [String] that does nothing.
 */
internal object LogStringAction : (String) -> Unit {
    /**
     * Ignores the string despite its name.
     */
    override operator fun invoke(it: String): Unit = Unit
}
