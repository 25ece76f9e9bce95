/*
 * Applies a received geofence list in two ways: a stored-data update on an IO coroutine and an
 * immediate updateGeofences call with the background service.
 */
package app.sync

import app.model.GeofenceEntity
import com.garnoro.close.application.BackgroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GeofenceDataHandler(private val geofenceService: GeofenceService, private val service: BackgroundService) : (List<GeofenceEntity>) -> Unit {
    override fun invoke(geofenceData: List<GeofenceEntity>) {
        // update all data
        GlobalScope.launch(Dispatchers.IO) { geofenceService.updateGeofenceListContinuation(geofenceData) }

        // launch returns at once, so this call runs on the caller's thread with no ordering
        // against the IO update above.
        this.geofenceService.updateGeofences(service, geofenceData)
    }
}
