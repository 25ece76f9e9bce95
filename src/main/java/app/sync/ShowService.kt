/*
 * Gives access to stored shows and loads their images. updateFullList syncs the stored list in the
 * background. The two load methods key a show's images by image type and show id and pass them to
 * fetchShows. fetchShows wraps the callbacks so each result or failure comes back paired with the
 * key it was requested for.
 */
package app.sync

import com.garnoro.close.api.facade.ShowApiFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.ImageMeta
import app.model.PublicImage
import app.model.Show
import failure.Failure
import app.triggers.ImageKey
import app.triggers.ImageType
import app.dao.BadgeDao

class ShowService(
    @JvmField
    val showDao: BadgeDao,
    val imageService: ImageService,
    showApiFacade: ShowApiFacade
) {
    fun getShow(id: Long) = showDao.findById(id)

    /**
     * Syncs the stored shows with the new list on the IO dispatcher (UpdateFullListAction). An
     * empty list leaves no shows.
     */
    fun updateFullList(newShows: List<Show>) {
        // Launched on GlobalScope, so the caller returns at once; nothing awaits or cancels the
        // sync, and the caller cannot tell when it has finished.
        GlobalScope.launch(Dispatchers.IO) {
            UpdateFullListAction(this@ShowService, newShows)()
        }
    }

    /**
     * One pair of callbacks can serve several loads, since the key tells them apart. For example,
     * cover and background loads of show 7 report keys (SHOW_COVER, 7) and (SHOW_BACKGROUND, 7).
     */
    fun fetchShows(
        imageKey: ImageKey,
        imagesToFetch: List<PublicImage>?,
        successCallBack: (ImageKey, ImageMeta?) -> Unit,
        failureCallback: (ImageKey, Failure) -> Unit
    ) {
        val imageSuccess = ShowSuccessCallback(successCallBack, imageKey)
        val imageFailure = ShowFailureCallback(failureCallback, imageKey)
        // The show's images list, possibly null, is passed through unchanged as the images to
        // fetch.
        imageService.getCachedOrLatestImage(imageKey, imagesToFetch, imageSuccess, imageFailure)
    }

    fun loadBackgroundShow(
        it: Show,
        successCallBack: (ImageKey, ImageMeta?) -> Unit,
        failureCallback: (ImageKey, Failure) -> Unit
    ) {
        // Uses the show's images, keyed as the show background.
        fetchShows(ImageKey(ImageType.SHOW_BACKGROUND, it.id), it.images, successCallBack, failureCallback)
    }

    fun loadCoverShow(
        show: Show,
        successCallBack: (ImageKey, ImageMeta?) -> Unit,
        failureCallback: (ImageKey, Failure) -> Unit
    ) {
        fetchShows(ImageKey(ImageType.SHOW_COVER, show.id), show.images, successCallBack, failureCallback)
    }

    /**
     * Adapts imageService's one-argument failure callback to the keyed form by adding the stored
     * key.
     */
    class ShowFailureCallback(
        private val failureCallback: (ImageKey, Failure) -> Unit,
        private val imageKey: ImageKey) : (Failure) -> Unit {
        override fun invoke(it: Failure) {
            failureCallback(imageKey, it)
        }
    }

    class ShowSuccessCallback(
        private val successCallBack: (ImageKey, ImageMeta?) -> Unit,
        private val imageKey: ImageKey) : (ImageMeta?) -> Unit {
        override fun invoke(imageMeta: ImageMeta?) {
            successCallBack(imageKey, imageMeta)
        }
    }

}
