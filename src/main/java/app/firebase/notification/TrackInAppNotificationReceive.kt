package app.firebase.notification

import analytics.AnalyticProperties
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService
import tracking.AnalyticsEvent
import tracking.TrackingProperties

internal fun CloseFirebaseMessagingService.trackInAppNotificationReceive(chatId: Long) {
    // Nothing is tracked unless both the chat and its show are found.
    val chat = chatService.getChat(chatId) ?: return
    val show = showService.getShow(chat.showId) ?: return

    val properties = AnalyticProperties(7)
    TrackingProperties.show(properties, show)
    TrackingProperties.chat(properties, chat)
    tracker.track(
        AnalyticsEvent.IN_APP_NOTIFICATION_RECEIVE,
        properties
    )
}
