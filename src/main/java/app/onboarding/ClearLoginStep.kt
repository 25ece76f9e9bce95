package app.onboarding

/**
 * Callback that resets the application and clears user data on the owner when invoked.
 */
internal class ClearLoginStep
constructor(
    internal val owner: OnboardingViewModel
) : () -> Unit {
    override operator fun invoke() {
        owner.resetApplicationAndClearUserData()
    }
}
