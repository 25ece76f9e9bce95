/*
 * Copies a verified phone number and its country code onto the current app user, then saves the
 * user through update with a DeferredCallback. When there is no app user, nothing happens and
 * onResult is never called.
 */
package app.sync

import app.model.AppUser
import com.garnoro.close.model.transfer.UnverifiedUser

class PhoneVerificationCallback(
    private val owner: OnboardingService,
    private val onResult: (AppUser) -> Unit
) : (UnverifiedUser) -> Unit {
    override fun invoke(unverifiedUser: UnverifiedUser) {
        val appUser = owner.appUserService.appUser
        if (appUser != null) {
            appUser.phoneNumber = unverifiedUser.phoneNumber
            appUser.phoneNumberCountryCode = unverifiedUser.phoneNumberCountryCode
            owner.appUserService.update(appUser, DeferredCallback(onResult, appUser))
        }
    }
}
