/*
 * Handles a looked-up chat: a found chat is selected, posted to chatLive and moves onboarding to
 * the group step, while null fetches the onboarding info again with the owner's handlers.
 */
package app.onboarding

import app.model.Chat

internal class SelectChatOrRetryStep
constructor(
    internal val owner: OnboardingViewModel
) : (Chat?) -> Unit {
    override fun invoke(chat: Chat?) {
        if (chat != null) {
            owner.selectedChat = chat
            owner.chatLive.postValue(chat)
            owner.initAppUser()
            owner.setStep(OnboardingStep.STEP_6_SPECIFY_GROUP)
        } else {
            owner.onboardingService.fetchOnboardingInfo(
                successHandler = owner.onboardingInfoHandler,
                failureHandler = owner.nameStepFailureHandler
            )
        }
    }
}
