/*
 * Looks up the given geofences for the current time and hands the list to onResult on the main
 * thread.
 */
package app.sync

import app.model.GeofenceEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActiveGeofencesFetch(private val geofenceService: GeofenceService, private val geofenceIds: List<Long>, private val onResult: ((List<GeofenceEntity>) -> Unit)) {
    suspend operator fun invoke() {
        // A null result becomes an empty list and null entries are dropped, so onResult always
        // gets a non-null list.
        val geofences = this.geofenceService.geofenceDao.findByIdsAndDate(ids = geofenceIds, date = Date()).orEmpty().filterNotNull()

        withContext(Dispatchers.Main) {
            onResult(geofences)
        }
    }
}
