package app.sync

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.garnoro.close.api.facade.GeofenceApiFacade
import com.garnoro.close.application.geofence.GeofenceBroadcastReceiver
import app.dao.ScheduleDao
import app.model.GeofenceEntity
import model.GeofenceType
import app.util.AppLog

/**
 * Adds or removes geofences through one broadcast PendingIntent aimed at
 * GeofenceBroadcastReceiver.
 */
class GeofenceManager(
    private val geofenceDao: ScheduleDao,
    private val geofenceApiFacade: GeofenceApiFacade,
    private val appUserService: AppUserService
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
            val geofencingClient: com.google.android.gms.common.api.b_2 = e9.e_2(context)

            val intent = Intent(context, GeofenceBroadcastReceiver::class.java)

            // Request code 0 and the same intent give every call the same PendingIntent, so a
            // removal covers everything registered through it. From API 31 a mutability flag is
            // required, so FLAG_IMMUTABLE is added there.
            val geofencePendingIntent: PendingIntent? =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )

            if (geofencePendingIntent != null) {
                // A null or empty list removes the registered geofences instead of adding any. An
                // empty add would fail the "No geofence" check below.
                if (geofences == null || geofences.isEmpty()) {
                    // No geofences left: remove the registered ones
                    val callBuilder = q8.k_2.a_2<Any, Void>()
                    callBuilder.a = s2.d_2(geofencePendingIntent)
                    callBuilder.d = 2425
                    val task: p9.s_2 = geofencingClient.b(1, callBuilder.a())

                    task.p(
                        RemoveGeofencesListener(
                            UserStatusTaskCallback(
                                this@GeofenceManager,
                                context
                            ),
                            0
                        )
                    )
                } else {
                    val builtGeofences: List<i9.a_2?> =
                        geofences.map { geofence ->
                            val transitionType = when (geofence.type) {
                                // These are the enter and exit transition bits. Dwell (4) would
                                // also need a loitering delay, as the check below requires.
                                GeofenceType.ENTER -> 1
                                GeofenceType.EXIT -> 2
                            }

                            // The request id is the geofence id as text, so it is never null here.
                            val geofenceId = geofence.geofenceId.toString()

                            r8.l_2.i(geofenceId, "Request ID can't be set to null")
                            val latitude: Double = geofence.latitude
                            val longitude: Double = geofence.longitude
                            val radius: Float = geofence.radius.toFloat()

                            // Coordinates must be within ±90 latitude and ±180 longitude, and the
                            // radius must be above 0. For example, a radius of 0 is rejected.
                            r8.l_2.a(
                                "Invalid latitude: " + latitude,
                                latitude >= -90.0 && latitude <= 90.0
                            )
                            r8.l_2.a(
                                "Invalid longitude: " + longitude,
                                longitude >= -180.0 && longitude <= 180.0
                            )
                            r8.l_2.a("Invalid radius: " + radius, radius > 0f)
                            if (transitionType == 0) {
                                throw IllegalArgumentException("Transitions types not set.")
                            }
                            if ((transitionType and 4) != 0) {
                                throw IllegalArgumentException(
                                    "Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELL."
                                )
                            }

                            e9.i_2(
                                geofenceId,
                                transitionType,
                                1.toShort(),
                                latitude,
                                longitude,
                                radius,
                                -1L,
                                0,
                                -1
                            )
                        }

                    val geofenceList = ArrayList<e9.i_2>()
                    // Null entries are skipped and only e9.i_2 instances are kept.
                    for (builtGeofence in builtGeofences) {
                        if (builtGeofence != null) {
                            r8.l_2.a(
                                "Geofence must be created using Geofence.Builder.",
                                builtGeofence is e9.i_2
                            )
                            geofenceList.add(builtGeofence as e9.i_2)
                        }
                    }
                    // At least one geofence is required. The non-empty branch above ensures this.
                    r8.l_2.a("No geofence has been added to this request.", geofenceList.isNotEmpty())

                    val geofencesRequest = i9.c_2(geofenceList, 0, "", null)
                    // Copies the first request's fields and sets geofencingClient.b as the fourth
                    // argument.
                    val taggedRequest = i9.c_2(
                        geofencesRequest.c,
                        geofencesRequest.X,
                        geofencesRequest.Y,
                        geofencingClient.b
                    )

                    val callBuilder = q8.k_2.a_2<Any, Void>()
                    callBuilder.a = q6.x_2(taggedRequest, geofencePendingIntent)
                    callBuilder.d = 2424
                    val task: p9.s_2 = geofencingClient.b(1, callBuilder.a())

                    // The add result goes to UserStatusTaskCallback, just as the removal result
                    // does.
                    task.p(
                        AddGeofencesListener(
                            UserStatusTaskCallback(
                                this@GeofenceManager,
                                context
                            ),
                            0
                        )
                    )
                }
            }
        } else {
            AppLog.log("updateGeofences, but no permission")
        }
    }
}
