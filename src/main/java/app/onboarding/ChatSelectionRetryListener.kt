/*
 * Handles a picked chat exactly as ChatSelectionListener does: it stores and publishes the chat,
 * tracks the selection with the current purchase and access code, re-initialises the user and
 * steps back in onboarding.
 */
package app.onboarding

import app.model.Chat
import app.model.Show

internal class ChatSelectionRetryListener(
    private val viewModel: OnboardingViewModel,
    private val space: Show
) :
    Function1<Chat, Unit> {
    override fun invoke(chat: Chat) {
        viewModel.selectedChat = chat
        viewModel.chatLive.value = chat
        // With no current user or no analytics, nothing is tracked, but the two calls below still
        // run.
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
