package app.sync

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.garnoro.close.api.facade.GeofenceApiFacade
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import app.dao.ScheduleDao
import app.model.GeofenceEntity
import app.triggers.PassageDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.AppLog

/**
 * Adds or removes geofences through one broadcast PendingIntent aimed at
 * GeofenceBroadcastReceiver.
 */
class GeofenceService(
    val geofenceDao: ScheduleDao,
    val geofenceApiFacade: GeofenceApiFacade,
    val appUserService: AppUserService
) {

    fun updateGeofences(
        context: Context,
        geofences: List<GeofenceEntity>?
    ) {
        // Without fine location permission, nothing is added or removed. The call is only logged.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

            // The receiver is named by class name: its folder (application/geofence) is built with
            // its own issue.
            val intent = Intent().setClassName(context, "com.garnoro.close.application.geofence.GeofenceBroadcastReceiver")

            // Request code 0 and the same intent give every call the same PendingIntent, so a
            // removal covers everything registered through it. From API 31 a mutability flag is
            // required, so FLAG_MUTABLE is added there, letting location services fill in the event.
            val geofencePendingIntent: PendingIntent? =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )

            if (geofencePendingIntent != null) {
                // A null or empty list removes the registered geofences instead of adding any. An
                // empty add would fail the builder's "No geofence" check.
                if (geofences == null || geofences.isEmpty()) {
                    // No geofences left: remove the registered ones
                    val task: Task<Void> = geofencingClient.removeGeofences(geofencePendingIntent)

                    task.addOnCompleteListener(
                            UserStatusTaskCallback(
                                this@GeofenceService,
                                context
                            )
                    )
                } else {
                    // The builders check the id, coordinates (within ±90 latitude and ±180
                    // longitude), radius (above 0) and transition types.
                    val geofenceList: List<Geofence> =
                        geofences.map { geofence ->
                            val transitionType = when (geofence.type) {
                                // These are the enter and exit transition bits. Dwell (4) would
                                // also need a loitering delay.
                                PassageDirection.ENTER -> Geofence.GEOFENCE_TRANSITION_ENTER
                                PassageDirection.EXIT -> Geofence.GEOFENCE_TRANSITION_EXIT
                            }

                            // The request id is the geofence id as text, so it is never null here.
                            val geofenceId = geofence.geofenceId.toString()

                            Geofence.Builder()
                                .setRequestId(geofenceId)
                                .setTransitionTypes(transitionType)
                                .setCircularRegion(geofence.latitude, geofence.longitude, geofence.radius.toFloat())
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build()
                        }

                    val geofencesRequest = GeofencingRequest.Builder()
                        .addGeofences(geofenceList)
                        .setInitialTrigger(0)
                        .build()

                    val task: Task<Void> = geofencingClient.addGeofences(geofencesRequest, geofencePendingIntent)

                    // The add result goes to UserStatusTaskCallback, just as the removal result
                    // does.
                    task.addOnCompleteListener(
                            UserStatusTaskCallback(
                                this@GeofenceService,
                                context
                            )
                    )
                }
            }
        } else {
            AppLog.log("updateGeofences, but no permission")
        }
    }

    /** Registers all stored geofences on the device in the background (updateAllGeofencesContinuation). */
    fun updateAllGeofences(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            updateAllGeofencesContinuation(context)
        }
    }

    /** Hands the stored active geofences among [geofenceIds] to [onResult] on the main thread (ActiveGeofencesFetch). */
    fun fetchActiveGeofencesIds(geofenceIds: List<Long>, onResult: (List<GeofenceEntity>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            ActiveGeofencesFetch(this@GeofenceService, geofenceIds, onResult)()
        }
    }
}
