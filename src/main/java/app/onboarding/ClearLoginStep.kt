package app.onboarding

/**
 * Callback that continues the onboarding once the name is saved.
 */
internal class ClearLoginStep
constructor(
    internal val owner: OnboardingViewModel
) : () -> Unit {
    override operator fun invoke() {
        owner.continueOnboarding()
    }
}
