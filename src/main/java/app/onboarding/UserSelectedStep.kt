/*
 * Callback that publishes a selected user through postValue, so it may be called from any thread.
 */
package app.onboarding

import app.model.User

internal class UserSelectedStep
constructor(
    internal val owner: OnboardingViewModel
) : (User) -> Unit {
    // Forwards the user to inviterLive.
    override operator fun invoke(user: User) { owner.inviterLive.postValue(user) }
}
