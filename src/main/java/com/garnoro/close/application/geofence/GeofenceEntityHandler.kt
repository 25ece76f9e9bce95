/*
 * Runs as the callback once preloaded chat messages are scheduled for a set of triggered
 * geofences. When the owning service's isStartPending is true, it posts one notification per
 * flagged geofence entity and per flagged message that has text. Whatever that flag is, it then
 * processes the head of the service's queue and deletes the handled geofences on a background
 * coroutine.
 */
package com.garnoro.close.application.geofence

import android.content.Context
import android.app.NotificationManager
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import app.model.GeofenceEntity
import app.model.PreloadedChatMessage
import app.util.NotificationHelper
import app.sync.deleteGeofences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GeofenceEntityHandler(val service: GeofenceTransitionsIntentService, val geofenceEntities: List<GeofenceEntity>) : (List<PreloadedChatMessage>) -> Unit {
    override fun invoke(pcmList: List<PreloadedChatMessage>) {
        val pcms = pcmList
        CloseApplication.run {
            service.run {
                if (isStartPending) {
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    geofenceEntities.forEach {
                        // Comparing with true makes a null flag behave like false.
                        if (it.showPushNotification == true) {
                            val message = it.message
                            if (!message.isNullOrEmpty()) {
                                // The notification id is the entity's localId, so a later notify
                                // with the same id replaces this notification.
                                notificationManager.notify(it.localId.toInt(), NotificationHelper.buildNotificationDefault(applicationContext, message, applicationContext.getString(R.string.geofence_triggered_notification_text), it.chatId))
                            }
                        }
                    }

                    pcms.forEach {
                        if (it.showPushNotification == true) {
                            val body = it.body
                            if (!body.isNullOrEmpty()) {
                                // The message id comes from the uuid's hash, so re-notifying the
                                // same message replaces its earlier notification.
                                notificationManager.notify(it.uuid.hashCode(), NotificationHelper.buildGeofenceNotification(applicationContext, it))
                            }
                        }
                    }
                }
                // This and the deletion run even when no notifications were posted.
                queueService.processFirstQueueItems()
                // Launched on GlobalScope, so invoke returns before the deletion finishes and
                // nothing here waits for or observes its failure.
                GlobalScope.launch(Dispatchers.IO) { geofenceService.deleteGeofences(geofenceEntities) }
            }
        }
    }

}
