/*
 * Re-registers the stored geofences. A null list or null entries are dropped, and an empty result
 * skips the update.
 */
package app.sync

import android.content.Context

internal fun GeofenceService.updateAllGeofencesContinuation(context: Context) {
    val localGeofences = geofenceDao.all.orEmpty().filterNotNull()
    if (localGeofences.isNotEmpty()) {
        updateGeofences(context, localGeofences)
    }
}
