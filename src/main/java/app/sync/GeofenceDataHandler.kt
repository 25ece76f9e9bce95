package app.sync

import app.model.GeofenceEntity
import com.garnoro.close.application.BackgroundService

class GeofenceDataHandler(private val geofenceService: GeofenceService, private val service: BackgroundService) : (List<GeofenceEntity>) -> Unit {
    override fun invoke(geofenceData: List<GeofenceEntity>) {
        // update all data
        androidx.lifecycle.p0_2.w0(ci.l0_2.c, ci.d0_2.a, UpdateGeofenceListContinuation(this.geofenceService, geofenceData, null), 2)

        // Runs right after the list update is queued, without waiting for it to finish.
        this.geofenceService.handleGeofenceData(service, geofenceData)
    }
}
