package com.garnoro.close.application.firebase

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.garnoro.close.CloseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.analytics.Tracker
import app.di.AppComponentImpl
import com.google.firebase.messaging.RemoteMessage
import app.firebase.notification.trackInAppNotificationReceive
import app.firebase.notification.updateFirebaseToken
import app.chat.ui.ChatPath
import app.sync.AppUserService
import app.sync.ChatSyncManager
import app.sync.ShowService
import androidx.preference.PreferenceManager
import app.util.AppLog
import app.util.NotificationHelper

/**
 * Handles incoming push messages and token refreshes.
 */
class CloseFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        @Volatile
        var isRatingReceived: Boolean = false
    }

    lateinit var appUserService: AppUserService
    lateinit var chatService: ChatSyncManager
    lateinit var showService: ShowService
    lateinit var tracker: Tracker

    init {
        val graph = CloseApplication.graph as AppComponentImpl
        appUserService = graph.coreService.get()
        chatService = graph.chatSyncManager()
        showService = graph.showService()
        tracker = Tracker(graph.application.get())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val messageNotification = remoteMessage.notification
        // Only messages carrying a notification payload are handled; data-only messages are logged
        // and dropped.
        if (messageNotification != null) {

            val notificationChatId = remoteMessage.data["chat_id"]?.toLongOrNull()
            val notificationIsInfoSpace =
                remoteMessage.data["info_space"]?.toBoolean()
            val notificationUrl = ChatPath.parse(remoteMessage.data["url"])

            val appPreferences = PreferenceManager.getDefaultSharedPreferences(this@CloseFirebaseMessagingService)
            // The preference is read only when present, so null means no chat is open and is kept
            // distinct from a stored value.
            val openChatId = if (appPreferences.contains("com.garnoro.close.OPEN_CHAT_ID"))
                appPreferences.getLong("com.garnoro.close.OPEN_CHAT_ID", -1)
            else null

            val openChatInInfoSpace =
                if (appPreferences.contains("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE"))
                    appPreferences.getBoolean("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE", true)
                else null

            val isRatingNotification = notificationUrl?.getSegment(2) == "rating"

            // A mismatch counts only when both the notification and the open chat specify the
            // info-space flag.
            val openChatInfoSpaceMismatch =
                notificationIsInfoSpace != null && openChatInInfoSpace != null && notificationIsInfoSpace != openChatInInfoSpace
            // For a rating push, any open chat is enough; for other pushes, the chat ids must
            // match. A null id never matches.
            val isCurrentUser = (isRatingNotification == true && null != openChatId)
                || (isRatingNotification != true && null != notificationChatId && null != openChatId && notificationChatId == openChatId)

            // Rating pushes are always shown; others are shown unless they belong to the open chat
            // in the same info space.
            if (isRatingNotification == true || !isCurrentUser || openChatInfoSpaceMismatch) {

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val notification = NotificationHelper.buildPushNotification(
                    this@CloseFirebaseMessagingService,
                    remoteMessage.notification?.title,
                    remoteMessage.notification?.body,
                    remoteMessage.data["chat_id"]?.toLong(),
                    remoteMessage.data["info_space"]?.toBoolean(),
                    remoteMessage.data["url"],
                    isCurrentUser,
                    1
                )

                // Uses the notification's tag hash as the id, or 0 when it is null, so pushes
                // without one replace each other.
                notificationManager.notify(messageNotification.tag?.hashCode() ?: 0, notification)

                // The chat is marked as notified off the main thread, and only when a chat id
                // parsed.
                notificationChatId?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        trackInAppNotificationReceive(it)
                    }
                }

            } else {
               AppLog.log("No need to display notification for notificationChatId:$notificationChatId - openChatId:$openChatId")
            }

            // Set whenever the open chat matched, whether or not a notification was shown.
            if (isCurrentUser) {
                isRatingReceived = true
            }
        } else {
            androidx.activity.h_2.w("remoteMessage received but no notification", null)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        // The refreshed token is sent on the IO dispatcher so network work stays off the calling
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            updateFirebaseToken(refreshedToken)
        }
    }
}
