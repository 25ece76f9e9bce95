/*
 * Sets up the app's notification channels and builds chat push notifications.
 * createNotificationChannels deletes a legacy general channel and creates the high-importance
 * messages channel once. On API 26+, buildPushNotification posts into that messages channel, so it
 * must exist before a notification built here is shown. Each notification carries a PendingIntent
 * that opens either the chat screen or the main screen, with the chat id, the notification source
 * and optional info-space extras. buildNotificationDefault and buildGeofenceNotification are
 * wrappers that always target the main screen.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import app.model.PreloadedChatMessage
import app.firebase.notification.NotificationSource
import com.garnoro.close.CloseApplication
import com.garnoro.close.R

/**
 * Helper class for creating and managing notifications.
 */
object NotificationHelper {

    /**
     * Creates notification channels for the app.
     */
    fun createNotificationChannels(context: Context) {

        // Create the NotificationChannel on API 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Remove old General Notification Channel
            val notificationManager4 =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId4 = context.getString(R.string.notification_general_channel_id)
            val notificationChannel4 = notificationManager4.getNotificationChannel(channelId4)
            if (notificationChannel4 != null) {
                // The delete runs only when the channel is present, so calling this on every start
                // is harmless.
                notificationManager4.deleteNotificationChannel(channelId4)
            }

             // Create Messages Notification Channel
            val notificationManager2 =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId2 = context.getString(R.string.notification_messages_channel_id)
            val channelName2 = context.getString(R.string.notification_messages_channel_name)
            val channelDescription2 =
                context.getString(R.string.notification_messages_channel_description)
            // If it already exists, don't create a new one
            val notificationChannel2 = notificationManager2.getNotificationChannel(channelId2)
            // An existing channel is left alone, so settings the user changed on it survive.
            // Lights, colour and vibration only take effect when the channel is first created.
            if (notificationChannel2 == null) {
                val channel2 = NotificationChannel(
                    channelId2,
                    channelName2,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel2.description = channelDescription2
                channel2.enableLights(true)
                channel2.lightColor = Color.BLUE
                channel2.enableVibration(true)
                notificationManager2.createNotificationChannel(channel2)
            }
        }
    }

    fun buildPushNotification(
        context: Context,
        title: String?,
        messageBody: String?,
        chatId: Long?,
        infoSpace: Boolean?,
        infoSpaceUrl: String?,
        setOpenChat: Boolean,
        badgeNumber: Int
    ): Notification {
        // Activities are named by class string, so a renamed activity fails only at runtime. Only
        // the main-screen intent gets NEW_TASK and CLEAR_TOP.
        val intent: Intent = if (setOpenChat) Intent().setClassName(context, "com.garnoro.close.ui.chat.ChatActivity")
        else {
            Intent().setClassName(context, "com.garnoro.close.ui.homespace.MainActivity").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        };

        var requestCode = 0
        if (chatId != null) {
            intent.putExtra("chat_id", chatId)
            // The chat id becomes the request code, so each chat keeps its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the extras only for the same chat. toInt keeps the low
            // 32 bits, so 4294967297 becomes 1. Without a chat id, all of them share code 0.
            requestCode = (chatId + 0L).toInt()
        }

        // Records, at build time, whether the app start was still pending; the opened activity
        // reads this as notification_source.
        if (CloseApplication.isStartPending) {
            intent.putExtra("notification_source", NotificationSource.APP_TRIGGERED_OUTSIDE)
        } else {
            intent.putExtra("notification_source", NotificationSource.IN_APP)
        }

        if (infoSpace != null) intent.putExtra("info_space", infoSpace)
        if (infoSpaceUrl != null) intent.putExtra("url", infoSpaceUrl)

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        @Suppress("DEPRECATION")
        val notificationBuilder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Posts into the messages channel created in createNotificationChannels.
            NotificationCompat.Builder(context, context.getString(R.string.notification_messages_channel_id))
        } else {
            NotificationCompat.Builder(context)
        }

        notificationBuilder.run {
            setSmallIcon(R.drawable.icon_notification)
            setContentTitle(title)
            setContentText(messageBody)
            setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI)
            setContentIntent(pendingIntent)
            setNumber(badgeNumber)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Notifications with the same chat id are bundled into one group.
            if (chatId != null) setGroup(chatId.toString())
            setAutoCancel(true)
        }
        val build = notificationBuilder.build()
        return build
    }

    fun buildNotificationDefault(context: Context, title: String, messageBody: String, chatId: Long?): Notification {
       // With setOpenChat false, this opens the main screen with no info-space extras and a badge
       // number of 0.
       return buildPushNotification(
            context, title, messageBody, chatId,
           null, null, false,
           0
       )
    }

    /**
     * The message body serves as the title, or an empty string when it is null, and a fixed
     * geofence text is the content.
     */
    fun buildGeofenceNotification(context: Context, pcm: PreloadedChatMessage): Notification =
        buildNotificationDefault(
            context, pcm.body ?: "",
            context.getString(R.string.geofence_triggered_notification_text),
            pcm.chatId)

}
