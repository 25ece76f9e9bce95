package app.sync

import android.content.Context

/**
 * With no stored geofences the device registration is left untouched, and nothing is cleared.
 */
internal fun GeofenceService.updateAllGeofencesContinuation(context: Context) {
    val localGeofences = geofenceDao.getAll()
    if (localGeofences.isNotEmpty()) {
        updateGeofencesInDevice(context, localGeofences)
    }
}
