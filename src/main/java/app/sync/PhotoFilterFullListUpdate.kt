/*
 * Reconciles stored photo filters with a full incoming list. Each incoming filter is matched to a
 * stored row by photoFilterId and chatId, then updated or inserted; its image metas are synced
 * first in both cases. Stored rows left unmatched are deleted, along with their public image
 * record and image data.
 */
package app.sync

import app.model.PhotoFilter
import app.triggers.ImageKey
import app.triggers.ImageType

class PhotoFilterFullListUpdate(private val repository: PhotoFilterRepository, private val fullList: List<PhotoFilter>) {
    fun updateFullList() {
        // Rows are keyed by their id.
        val dbPhotoFiltersById = repository.photoFilterDao.getAll().filterNotNull().associateBy { it.id }
        // This starts as every stored row. Matched rows are removed from it, so what remains are
        // rows absent from the incoming list.
        val toDelete = dbPhotoFiltersById.toMutableMap()
        fullList.forEach { photoFilter ->
            val matchingDbPhotoFilters = dbPhotoFiltersById.filter {
                it.value.photoFilterId == photoFilter.photoFilterId && it.value.chatId == photoFilter.chatId
            }
            // If several stored rows share the same photoFilterId and chatId, only the first is
            // reused and the rest stay in toDelete.
            val dbPhotoFilter = matchingDbPhotoFilters.values.firstOrNull()
            if (dbPhotoFilter != null) {
                toDelete.remove(dbPhotoFilter.id)
                // The incoming filter takes the stored row's id, so the update or the equality
                // check targets that row.
                photoFilter.id = dbPhotoFilter.id
                repository.queueManager.syncImageMetas(photoFilter.images)
                if (dbPhotoFilter != photoFilter) {
                    repository.photoFilterDao.update(photoFilter)
                }
            } else {
                repository.queueManager.syncImageMetas(photoFilter.images)
                repository.photoFilterDao.insert(photoFilter)
            }
        }
        if (toDelete.isNotEmpty()) {
            toDelete.values.forEach {
                // The image key uses photoFilterId, not the row id.
                val imageKey = ImageKey(ImageType.PHOTO_FILTER, it.photoFilterId)
                repository.queueManager.publicImageDao.findByKey(imageKey)?.let { pi ->
                    repository.queueManager.publicImageDao.delete(pi)
                }
                repository.queueManager.deleteImageData(imageKey)
                repository.photoFilterDao.delete(it)
            }
        }
    }
}
