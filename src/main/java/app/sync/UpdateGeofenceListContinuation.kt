/*
 * Reconciles stored geofences with a remote list. A stored row that matches on geofenceId and
 * chatId is updated if it changed, an unmatched remote geofence is inserted, and a stored row with
 * no match is deleted.
 */
package app.sync

import app.model.GeofenceEntity

internal fun GeofenceService.updateGeofenceListContinuation(geofences: List<GeofenceEntity>) {
    val dbGeofences = geofenceDao.all.orEmpty().filterNotNull().associateBy { it.localId }.toMutableMap()
    val originalGeofences = dbGeofences.toMap()
    geofences.forEach() { remoteGeofence ->
        val dbGeofence = originalGeofences.filterValues {
            remoteGeofence.geofenceId == it.geofenceId && remoteGeofence.chatId == it.chatId
        }.values.firstOrNull()
        if (dbGeofence != null) {
            dbGeofences.remove(dbGeofence.localId)
            // Copying localId makes the update hit the stored row. Example: stored 1:(A,5),
            // 2:(B,5) and remote (A,5),(C,5) give an update of row 1, an insert of (C,5) and a
            // delete of row 2.
            remoteGeofence.localId = dbGeofence.localId
            if (dbGeofence != remoteGeofence) {
                geofenceDao.update(remoteGeofence)
            }
        } else {
            geofenceDao.insert(remoteGeofence)
        }
    }
    if (dbGeofences.isNotEmpty()) {
        dbGeofences.values.forEach() {
            geofenceDao.delete(it)
        }
    }
}
