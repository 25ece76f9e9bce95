/*
 * Stores the given chat, which may be null, as selected and in chatLive, then initialises the app
 * user and moves onboarding to the group step.
 */
package app.onboarding

import app.model.Chat

internal class SelectChatStep
constructor(
    internal val owner: OnboardingViewModel
) : (Chat?) -> Unit {
    override operator fun invoke(chat: Chat?) {
        owner.selectedChat = chat
        owner.chatLive.value = chat
        owner.initAppUser()
        owner.setStep(OnboardingStep.STEP_6_SPECIFY_GROUP)
    }
}
