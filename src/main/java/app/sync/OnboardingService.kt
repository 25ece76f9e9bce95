package app.sync

import app.model.AppUser
import app.model.LocalOnboardingState
import app.onboarding.OnboardingSettings
import app.util.ShowUtils
import com.garnoro.close.api.facade.OnboardingApiFacade
import com.garnoro.close.model.transfer.OnboardingInfo
import com.garnoro.close.model.transfer.UnverifiedUser
import com.garnoro.close.model.transfer.VerifyUser
import failure.Failure
import failure.Other

/**
 * The onboarding's server calls; their results go to the services that store each part.
 */
class OnboardingService(
    val onboardingApiFacade: OnboardingApiFacade,
    val appUserService: AppUserService,
    val showService: ShowService,
    val chatSyncManager: ChatSyncManager,
    val eventTypeService: EventTypeService,
    val invitationRepository: InvitationRepository,
    val publisherService: PublisherService,
    val purchasedItemStore: PurchasedItemStore,
    val storage: OnboardingSettings
) {

    /** Fetches the onboarding info; each part is stored (OnboardingInfoCallback) and the info handed to [successHandler]. */
    fun fetchOnboardingInfo(successHandler: (OnboardingInfo) -> Unit, failureHandler: (Failure) -> Unit) {
        onboardingApiFacade.getOnboardingInfo(OnboardingInfoCallback(this, successHandler), failureHandler)
    }

    /** Registers the unverified user; the app user takes its phone number (PhoneVerificationCallback). */
    fun addUnverifiedUser(unverifiedUser: UnverifiedUser, onResult: (AppUser) -> Unit, failureCallback: (Failure) -> Unit) {
        onboardingApiFacade.addUnverifiedUser(unverifiedUser, PhoneVerificationCallback(this, onResult), failureCallback)
    }

    /**
     * Verifies the SMS code; the app user takes the server's user id, name and public id and the
     * API token (from now on sent with every request), is saved, and goes to [onResult]. Before the
     * app user is loaded there is nothing to sign in: [failureCallback] gets Other(8).
     */
    fun verifyUser(verifyUser: VerifyUser, onResult: (AppUser) -> Unit, failureCallback: (Failure) -> Unit) {
        onboardingApiFacade.verifyUser(verifyUser, { verifiedUser ->
            val appUser = appUserService.appUser
            if (appUser != null) {
                appUser.userId = verifiedUser.appUser.id
                appUser.nickname = verifiedUser.appUser.nickname
                appUser.publicId = verifiedUser.appUser.publicId
                appUser.apiToken = verifiedUser.apiToken
                ShowUtils.emptyValue = verifiedUser.apiToken
                appUserService.update(appUser) { onResult(appUser) }
            } else {
                failureCallback(Other(8))
            }
        }, failureCallback)
    }

    /** The onboarding state saved by [saveOnboardingState], or null. */
    fun loadOnboardingState(): LocalOnboardingState? =
        storage.preferences.getString(PREFS_KEY_ONBOARDING_STATE, null)
            ?.let { storage.moshi.adapter(LocalOnboardingState::class.java).fromJson(it) }

    /** Keeps [state] in the preferences so an unfinished onboarding can resume. */
    fun saveOnboardingState(state: LocalOnboardingState) {
        storage.preferences.edit()
            .putString(PREFS_KEY_ONBOARDING_STATE, storage.moshi.adapter(LocalOnboardingState::class.java).toJson(state))
            .apply()
    }

    companion object {
        const val PREFS_KEY_ONBOARDING_STATE = "PREFS_KEY_ONBOARDING_STATE"
    }
}
