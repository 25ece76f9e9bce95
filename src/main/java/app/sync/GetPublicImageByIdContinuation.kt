/*
 * Looks up a public image by key through the service's DAO on the caller's dispatcher, then hands
 * the result, which may be null, to the callback on the main thread.
 */
package app.sync

import app.model.PublicImage
import app.triggers.ImageKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetPublicImageByIdContinuation(
    private val service: app.sync.ImageService,
    private val imageId: ImageKey,
    private val callback: (PublicImage?) -> Unit
) {
    suspend operator fun invoke() {
        val image = this.service.publicImageDao.findByKey(this.imageId)
        withContext(Dispatchers.Main) {
            callback(image)
        }
    }
}
