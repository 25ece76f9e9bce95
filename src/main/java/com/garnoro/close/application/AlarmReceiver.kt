package com.garnoro.close.application

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garnoro.close.CloseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.di.AppComponentImpl
import app.sync.PreloadedChatMessageScheduler
import app.util.NotificationHelper

/**
 * Schedules or shows a preloaded chat message when its alarm fires; the message UUID travels in
 * the intent extra.
 */
class AlarmReceiver : BroadcastReceiver() {

    private var preloadedChatMessageService: PreloadedChatMessageScheduler? = null

    override fun onReceive(context: Context, intent: Intent) {
        // The scheduler is fetched once per receiver instance and reused on later broadcasts to
        // the same instance.
        if (preloadedChatMessageService == null) {
            val graph = CloseApplication.graph as AppComponentImpl
            preloadedChatMessageService = graph.contactSync.get()
        }

        val chatMessageUUID = intent.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID")
        // A missing or empty UUID leaves nothing to look up, so the broadcast is ignored.
        if (chatMessageUUID.isNullOrEmpty()) {
            return
        }
        preloadedChatMessageService?.processChatMessage(chatMessageUUID) { chatMessage ->
            if (chatMessage == null) {
                return@processChatMessage
            }

            // A notification is posted only while the app is foregrounded; otherwise queue
            // processing is started instead.
            if (CloseApplication.isForegrounded) {
                if (chatMessage.showPushNotification) {
                    val messageBody = chatMessage.body
                    // A message with no body is not shown even when flagged for a push
                    // notification.
                    if (!messageBody.isNullOrEmpty()) {
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        val notification = NotificationHelper.buildNotificationDefault(
                            context,
                            chatMessage.title ?: "", messageBody, chatMessage.chatId
                        )

                        // Using the message UUID hash as the id means a repeat alarm for the same
                        // message replaces its notification rather than adding one.
                        notificationManager.notify(chatMessage.uuid.hashCode(), notification)
                    }
                }
            } else {
                preloadedChatMessageService?.let {
                    // The isRunning flag is set before launching so a second alarm does not start
                    // another queue run; the check and set are not atomic.
                    if (!it.isRunning) {
                        it.isRunning = true
                        GlobalScope.launch(Dispatchers.IO) {
                            preloadedChatMessageService?.processFirstQueueItems()
                        }
                    }
                }
            }
        }
    }
}
