/*
 * Saves image data to disk through the image service, then calls the callback on the main thread,
 * but only when a meta result is returned and a callback was given.
 */
package app.sync

import app.triggers.ImageKey
import app.model.ImageMeta
import com.garnoro.close.model.transfer.ImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImageDataContinuation(
    private val service: app.sync.ImageService,
    private val imageReference: ImageKey,
    private val imageData: ImageData,
    private val callback: ((ImageMeta) -> Unit)?
) {
    suspend operator fun invoke() {
        val imageMeta = this.service.saveImageToDisk(this.imageReference, this.imageData)
        // A null result or a null callback ends the call without any notification.
        if (imageMeta != null && this.callback != null) {
            withContext(Dispatchers.Main) {
                callback.invoke(imageMeta)
            }
        }
    }
}
