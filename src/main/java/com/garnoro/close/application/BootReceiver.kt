package com.garnoro.close.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garnoro.close.CloseApplication
import app.di.AppComponentImpl
import app.sync.GeofenceService
import app.sync.PreloadedChatMessageScheduler

/**
 * After boot, scheduled message alarms and geofences are registered again, since the system does
 * not keep them across a restart.
 */
class BootReceiver : BroadcastReceiver() {

    private lateinit var preloadedChatMessageService: PreloadedChatMessageScheduler
    private lateinit var geofenceService: GeofenceService

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action reaching this receiver is ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {

            val graph = CloseApplication.graph as AppComponentImpl

            preloadedChatMessageService = graph.contactSync.get()
            geofenceService = graph.geofenceService()

            preloadedChatMessageService.scheduleAllMessages(context)

            geofenceService.updateAllGeofences(context)
        }
    }
}
