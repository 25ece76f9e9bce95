/*
 * Forwards every broadcast intent it receives, unchanged, to GeofenceTransitionsIntentService
 * through JobIntentService's work queue.
 */
package com.garnoro.close.application.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

/**
 * Hands geofence transitions over to the transitions service.
 */
internal class GeofenceBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // JobIntentService expects one fixed job id per service class, so this number must stay
        // the same across calls.
        JobIntentService.enqueueWork(context, GeofenceTransitionsIntentService::class.java, 756385, intent)
    }
}
