package app.onboarding

import app.model.User

internal class UserSelectedStep
constructor(
    internal val owner: OnboardingViewModel
) : (User) -> Unit {
    // Forwards the user to showLive.
    override operator fun invoke(user: User) { owner.showLive.postValue(user) }
}
