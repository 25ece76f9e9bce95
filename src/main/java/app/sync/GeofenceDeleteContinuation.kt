/*
 * Extension deleting each given geofence, in list order, through geofenceDao.
 */
package app.sync

import app.model.GeofenceEntity

suspend fun GeofenceService.deleteGeofences(
    it: List<GeofenceEntity>
) {
    it.forEach { item ->
        geofenceDao.delete(item)
    }
}
