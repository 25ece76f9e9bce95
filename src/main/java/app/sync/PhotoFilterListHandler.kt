/*
 * Handles a fetched photo filter list. It starts a background update of the full list without
 * waiting for it, and at the same time requests one cached or latest image per distinct photo
 * filter id, reporting failures to callback.
 */
package app.sync

import app.model.PhotoFilter
import app.triggers.ImageKey
import app.triggers.ImageType
import failure.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhotoFilterListHandler(
    private val photoService: PhotoFilterRepository,
    private val callback: (Failure) -> Unit,
) : (List<PhotoFilter>) -> Unit {
    override fun invoke(photoFilterList: List<PhotoFilter>) {
        GlobalScope.launch(Dispatchers.Default) {
            PhotoFilterFullListUpdate(photoService, photoFilterList).updateFullList()
        }
        // Grouping dedupes by id. For entries with ids 7, 7 and 9, two image requests are made,
        // and each uses the images of the first entry with that id.
        val map = photoFilterList.groupBy { it.photoFilterId }
        for (entry in map) {
            val item = entry.value.first()
            val imageKey = ImageKey(ImageType.PHOTO_FILTER, item.photoFilterId)

            photoService.queueManager.getCachedOrLatestImage(
                imageKey, item.images,
                IgnoreMetaCallback,
                callback
            )
        }
    }
}
