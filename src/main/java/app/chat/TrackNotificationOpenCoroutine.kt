package app.chat

import app.analytics.AnalyticsEvent
import app.analytics.EventParams
import app.analytics.Tracker
import app.firebase.notification.NotificationSource
import app.player.Registry as AnalyticsParams

/**
 * Coroutine that tracks notification open analytics for a chat id.
 * Fetches chat and show then tracks IN_APP or PUSH notification open.
 */
class TrackNotificationOpenCoroutine(
    private val viewModel: ChatViewModel,
    private val chatId: Long,
    private val source: NotificationSource,
    private val analytics: Tracker
) {
    fun invoke() {
        // Tracking is skipped silently when either the chat or its show cannot be found.
        val chat = viewModel.chatService.getChat(chatId) ?: return
        val show = viewModel.showService.getShow(chat.showId) ?: return
        val event = if (source == NotificationSource.IN_APP)
            AnalyticsEvent.IN_APP_NOTIFICATION_OPEN
        else
            AnalyticsEvent.PUSH_NOTIFICATION_OPEN
        // Seven matches the expected number of parameters added for show and chat.
        val params = AnalyticsParams(7)
        EventParams.addShow(params, show)
        EventParams.addChat(params, chat)
        analytics.track(event, params)
    }
}
