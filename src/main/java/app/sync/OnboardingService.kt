package app.sync

import app.model.AppUser
import app.onboarding.OnboardingSettings
import com.garnoro.close.api.facade.OnboardingApiFacade
import com.garnoro.close.model.transfer.OnboardingInfo
import com.garnoro.close.model.transfer.UnverifiedUser
import failure.Failure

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
}
