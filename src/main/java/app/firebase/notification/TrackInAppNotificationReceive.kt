/*
 * Records an in-app notification receive event: looks up the chat, then the chat's show, and sends
 * both as properties to the tracker.
 */
package app.firebase.notification

import app.player.Registry as AnalyticProperties
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService
import app.analytics.AnalyticsEvent
import app.analytics.EventParams as TrackingProperties

internal fun CloseFirebaseMessagingService.trackInAppNotificationReceive(chatId: Long) {
    // If either the chat or its show is not found, nothing is tracked.
    val chat = chatService.getChat(chatId) ?: return
    val show = showService.getShow(chat.showId) ?: return

    val properties = AnalyticProperties(7)
    TrackingProperties.addShow(properties, show)
    TrackingProperties.addChat(properties, chat)
    tracker.track(
        AnalyticsEvent.IN_APP_NOTIFICATION_RECEIVE,
        properties
    )
}
