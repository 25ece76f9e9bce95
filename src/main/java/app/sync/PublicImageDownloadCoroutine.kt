/*
 * Downloads a public image's bytes from its URL on a background dispatcher and wraps them with the
 * record's width, height and format. Success is delivered on the background thread. Any exception
 * from opening the connection, reading, or onSuccess itself is logged and reported as Other(7) on
 * the main thread.
 */
package app.sync

import com.garnoro.close.model.transfer.ImageData
import failure.Failure
import failure.Other
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.PublicImage
import app.util.AppLog
import java.net.URL

fun ImageService.getImageDataFromPublicImageUrl(
    publicImage: PublicImage,
    onSuccess: ((ImageData?) -> Unit),
    onFailure: ((Failure) -> Unit)
) {
    // GlobalScope ties the download to no lifecycle, so it keeps running after the caller is gone.
    GlobalScope.launch(Dispatchers.Default) {
        try {
            // use closes the stream whether the read succeeds or throws.
            URL(publicImage.url).openConnection().getInputStream().use {
                try {
                    val imageData = ImageData(
                        publicImage.width,
                        publicImage.height,
                        publicImage.format,
                        it.readBytes()
                    )
                    // Called off the main thread, unlike the failure callbacks.
                    onSuccess.invoke(imageData)
                } catch (exception: Exception) {
                    AppLog.logError("Could not download url publicImage.url:${publicImage.url}", exception)
                    withContext(Dispatchers.Main) {
                        onFailure.invoke(Other(7))
                    }
                }
            }
        } catch (exception: Exception) {
            AppLog.logError("Could not download url publicImage.url:${publicImage.url}", exception)
            withContext(Dispatchers.Main) {
                onFailure.invoke(Other(7))
            }
        }
    }
}
