/*
 * Handles queued geofence intents: it decodes the geofencing event, stops on an error, and maps
 * the transition code to a PassageDirection. For an enter or exit it queues one event per
 * triggering geofence, then fetches the active geofences for those ids. It schedules their
 * preloaded chat messages with a GeofenceEntityHandler as the callback, which posts notifications
 * and cleans up. The three services come from the application graph when the object is built.
 */
package com.garnoro.close.application.geofence

import android.content.Intent
import androidx.activity.h_2
import androidx.core.app.JobIntentService
import com.garnoro.close.utils.LocationUtil
import com.google.android.gms.location.GeofencingEvent
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.utils.LogForCrashlyticsException
import app.di.AppComponentImpl
import app.sync.GeofenceService
import app.sync.PreloadedChatMessageScheduler
import app.sync.QueueProcessor
import app.triggers.PassageDirection
import app.util.AppLog

/**
 * Listens for geofence transition changes.
 *
 */
internal class GeofenceTransitionsIntentService: JobIntentService() {

    lateinit var preloadedChatMessageService: PreloadedChatMessageScheduler
    lateinit var queueService: QueueProcessor
    lateinit var geofenceService: GeofenceService

    /**
     * Runs at construction, so CloseApplication.graph must already hold an AppComponentImpl when
     * the system creates this service, or the cast throws.
     */
    init {
        val application = CloseApplication.graph as AppComponentImpl
        geofenceService = application.geofenceService()
        preloadedChatMessageService = application.contactSync.get()
        queueService = application.geofenceSync.get()
    }

    override fun onHandleWork(intent: Intent) {
        val ENTER = PassageDirection.ENTER
        val EXIT = PassageDirection.EXIT
        AppLog.log("onHandleIntent:${intent}")
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        geofencingEvent?.let {
            if (it.hasError()) {
                val errorMessage = LocationUtil.getErrorString(this, it.errorCode)
                val errorCode = it.errorCode
                // Error code 1000 is only logged; every other error goes to h_2.w. Both paths
                // return without processing the transition.
                if( errorCode == 1000) {
                    AppLog.log("Geofencing onHandleIntent error")
                    AppLog.log(errorMessage)
                } else {
                    h_2.w(errorMessage, null)
                }
                return
            }
            // Get the transition type.
            val geofenceTransition = it.geofenceTransition
            var transitionType: PassageDirection? = null

            // Any code other than 1 or 2 leaves transitionType null, which sends control to the
            // invalid-type branch below.
            when(geofenceTransition) {
                1 -> transitionType = ENTER
                2 -> transitionType = EXIT
            }

            // Test that the reported transition was of interest.
            if (transitionType == ENTER || transitionType == EXIT) {
                val triggeringGeofences = it.triggeringGeofences
                if(triggeringGeofences !=null) {

                    // Each requestId must parse as a Long; a non-numeric id makes toLong throw
                    // before anything is fetched.
                    triggeringGeofences.forEach {  g-> queueService.addGeofenceEventInQueue(transitionType, g.requestId.toLong()) }

                    // The handler receives this service so it can reach queueService and
                    // geofenceService after the asynchronous fetch returns.
                    geofenceService.fetchActiveGeofencesIds(triggeringGeofences.map { it.requestId.toLong() }) { geofenceList ->
                        preloadedChatMessageService.schedulePreloadedChatMessagesForGeofences(geofenceList, GeofenceEntityHandler(this, geofenceList))
                    }
                } else {
                    h_2.w("triggeringGeofences = null", null)
                }


            } else {
                // Log the error.
                val errorMessage = getString(R.string.geofence_error_transition_invalid_type,
                    geofenceTransition)
                // The raw transition code goes into the message, so the log shows which unexpected
                // value arrived.
                AppLog.logException(LogForCrashlyticsException(errorMessage, null))
            }
        } ?: run {
            h_2.w("geofencingEvent from intent is null", null)
        }
    }


    companion object {
        const val NO_ERROR_CODE = 0
    }
}
