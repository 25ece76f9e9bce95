/*
 * Handles picking a chat during onboarding: it stores the chat on the view model and publishes it
 * through chatLive. It then sends an analytics event with the show, purchase and access code,
 * re-initialises the user and steps back in onboarding.
 */
package app.onboarding

import app.model.Chat
import app.model.Show

internal class ChatSelectionListener(
    private val viewModel: OnboardingViewModel,
    private val space: Show
) :
    Function1<Chat, Unit> {
    override fun invoke(chat: Chat) {
        viewModel.selectedChat = chat
        viewModel.chatLive.value = chat
        // Tracking is skipped when there is no current app user or analytics is null. The later
        // steps still run in that case.
        viewModel.appUserService.appUser?.let { appUser ->
            viewModel.analytics?.track(
                source = viewModel.trackingContext as TrackingSource?,
                appUser = appUser,
                space = space,
                chat = chat,
                purchase = viewModel.selectedPurchase,
                accessCode = viewModel.accessCode,
                accessCodeIndex = viewModel.accessCodeIndex
            )
        }

        viewModel.initAppUser()
        viewModel.backOnboarding()
    }
}
