package app.sync

import app.model.GeofenceEntity
import java.util.Date

/**
 * Looks up the active geofences among the given ids as of the current time, then delivers the
 * result through a separate call instead of directly.
 */
class ActiveGeofencesFetch(private val geofenceService: GeofenceService, private val geofenceIds: List<Long>, private val onResult: ((List<GeofenceEntity>) -> Unit)): SuspendingAction {
    override suspend operator fun invoke() {
        val geofences = this.geofenceService.geofenceDao.findActiveByIdsAndDate(idList = geofenceIds, date = Date())

        androidx.lifecycle.p0_2.q1(fi.h_2.a) {
            onResult(geofences)
        }
    }
}
