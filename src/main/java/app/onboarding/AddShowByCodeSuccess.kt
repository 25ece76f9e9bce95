/*
 * Success callback for an access-code lookup in onboarding that routes on the kind of AccessInfo
 * it receives. A new show, a chat to join, or an existing chat in the legacy flow makes its show
 * the selected one on the OnboardingViewModel and continues toward the privacy step. An existing
 * chat outside the legacy flow selects the chat, tracks it and ends onboarding at once. Any other
 * result either resumes from the stored onboarding state or is logged as an invalid code.
 */
package app.onboarding

import app.enums.ConstantMappings
import app.util.AppLog
import com.garnoro.close.model.transfer.AccessExistingChatInfo
import com.garnoro.close.model.transfer.AccessInfo
import com.garnoro.close.model.transfer.AccessJoinChatInfo
import com.garnoro.close.model.transfer.AccessNewShowInfo
import com.garnoro.close.utils.LogForCrashlyticsException

internal class AddShowByCodeSuccess
constructor(
    internal val owner: OnboardingViewModel,
    internal val closeCode: String?,
    internal val url: String?,
    internal val accessCodeOrigin: Int
) : (AccessInfo) -> Unit {
    override operator fun invoke(accessInfo: AccessInfo) {

        // With isLegacyFlow true an existing chat follows the show path here; otherwise the next
        // branch handles it.
        if (accessInfo is AccessNewShowInfo || accessInfo is AccessJoinChatInfo
            || (accessInfo is AccessExistingChatInfo && owner.isLegacyFlow)
        ) {
            when (accessInfo) {
                is AccessNewShowInfo -> {
                    owner.selectedShow = accessInfo.show
                    owner.postShowContent(owner.selectedShow, accessInfo.publisher)
                }
                is AccessJoinChatInfo -> {
                    owner.selectedChat = accessInfo.chat
                    owner.selectedShow = accessInfo.show
                    owner.postShowContent(owner.selectedShow, accessInfo.publisher)
                }
                is AccessExistingChatInfo -> {
                    owner.selectedShow = accessInfo.show
                    owner.postShowContent(owner.selectedShow, accessInfo.publisher)
                }
                else -> {}
            }
            // The fallback branch below reads pendingCode together with isSendingCode.
            owner.pendingCode = closeCode
            // No event is sent if the user, the selected show or analytics is null, but the calls
            // after this block still run.
            owner.appUserService.appUser
                ?.let { signedInUser ->
                    owner.selectedShow?.let { show ->
                        owner.analytics?.let { presenter ->
                            val trackingContext = owner.trackingContext
                            presenter.trackShowEvent(
                                trackingContext,
                                signedInUser,
                                show,
                                closeCode,
                                url,
                                accessCodeOrigin
                            )
                        }
                    }
                }
            owner.loadShowImages()
            owner.refreshShowContent()
            owner.goToStep5PrivacyWhenShowIsLoaded()
        } else if (accessInfo is AccessExistingChatInfo && !owner.isLegacyFlow) {
            owner.selectedChat = accessInfo.chat
            owner.appUserService.appUser
                ?.let { signedInUser ->
                    owner.analytics?.let { presenter ->
                        val trackingContext = owner.trackingContext
                        presenter.trackShowEvent(
                            trackingContext,
                            signedInUser,
                            accessInfo.show,
                            closeCode,
                            url,
                            accessCodeOrigin
                        )
                    }
                    owner.analytics
                        ?.let { presenter ->
                            presenter.trackChatEvent(
                                context = owner.trackingContext,
                                user = signedInUser,
                                show = accessInfo.show,
                                chat = accessInfo.chat,
                                action = null,
                                referringCode = url,
                                accessCodeOrigin = accessCodeOrigin
                            )
                        }
                }
            owner.hasSeenIntro = true
            owner.finishOnboarding()
        } else {
            // Reached for any other AccessInfo. With a pending code being sent, a stored chatId
            // loads that chat and SelectChatStep moves on to the group step; without one,
            // onboarding finishes. Neither path logs anything.
            if (owner.pendingCode != null && owner.isSendingCode) {
                // Continue with the chat stored in the onboarding state, if there is one.
                val chatId = owner.onboardingService.loadOnboardingState()?.chatId
                if (chatId != null) {
                    owner.chatService.getChatById(chatId, SelectChatStep(owner))
                } else {
                    owner.finishOnboarding()
                }
                return
            }
            // Any other case is logged as an invalid code, with the origin turned into a name by
            // ConstantMappings.sourceName.
            AppLog.logException(
                LogForCrashlyticsException(
                    "addShowByCode with closeCode:${closeCode.toString()} from clipboard with url:$url and accessCodeOrigin:${ConstantMappings.sourceName(accessCodeOrigin)} is invalid",
                    null
                )
            )
        }
    }
}
