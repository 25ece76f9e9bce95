/*
 * Bundles the DAO, API facade and image service that the photo-filter sync code uses.
 */
package app.sync

import app.dao.ReminderDao
import com.garnoro.close.api.facade.PhotoFilterApiFacade

class PhotoFilterRepository(
    @JvmField
    val photoFilterDao: ReminderDao,
    val photoFilterApiFacade: PhotoFilterApiFacade,
    @JvmField
    val queueManager: ImageService
)
