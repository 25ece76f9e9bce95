/*
 * Callback that builds an UnverifiedUser from the request's fields and passes it to the onboarding
 * service together with the owner's fetched and failed handlers.
 */
package app.onboarding

import androidx.activity.h_2
import app.model.AppUser
import com.garnoro.close.model.transfer.UnverifiedUser

internal class RegisterUnverifiedUser
constructor(
    internal val owner: OnboardingViewModel,
    internal val request: AppUser
) : () -> Unit {
    override operator fun invoke() {
        val email = request.nickname
        val firstName = request.phoneNumberCountryCode
        val lastName = request.phoneNumber
        // phoneNumberCountryCode and phoneNumber must both be set, while nickname is passed on
        // without a check; otherwise nothing is registered and a message goes to h_2.w.
        if (firstName != null && lastName != null) {
            val user = UnverifiedUser(firstName, lastName, email)
            val service = owner.onboardingService
            service.addUnverifiedUser(
                user,
                owner.appUserFetchedHandler,
                owner.appUserFailedHandler
            )
        } else {
            h_2.w("Some value for registerUnverifiedUser is null", null)
        }
    }
}
