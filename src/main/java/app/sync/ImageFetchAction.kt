/*
 * Resolves image data for a key once its public image record is known. A record with a non-empty
 * URL is downloaded directly; otherwise the data is requested from the image API by key.
 */
package app.sync

import com.garnoro.close.model.transfer.ImageData
import failure.Failure
import app.model.PublicImage
import app.triggers.ImageKey

class ImageFetchAction(
    private val imageKey: ImageKey,
    private val imageService: ImageService,
    private val onImageData: (ImageData?) -> Unit,
    private val onError: (Failure) -> Unit
) : ((PublicImage?) -> Unit) {
    override fun invoke(publicImage: PublicImage?) {
        // A null record and an empty URL both fall back to the API request.
        if (publicImage != null && publicImage.url.isNotEmpty()) {
            imageService.getImageDataFromPublicImageUrl(
                publicImage,
                onImageData,
                onError
            )
        } else {
            imageService.imageApiFacade.getImageData(
                imageKey,
                ImageDataForwarder(onImageData),
                onError
            )
        }
    }
}
