/*
 * Turns the camera's saved photo into image data and sends it to the chat, as a ChatFragment
 * extension run inside a coroutine. The file lookup and loading run on the caller's dispatcher.
 * Only the view model send, the scroll, the tracking and the error messages switch to the main
 * dispatcher. A missing file, a failed load or an OutOfMemoryError each ends with a call to
 * ViewVisibility.showMessage.
 */
package app.chat

import app.camera.CameraUtils
import app.triggers.ContentType
import app.util.AppLog
import app.util.ImageSource
import app.util.ViewVisibility
import com.garnoro.close.model.transfer.ImageData
import com.garnoro.close.utils.LogForCrashlyticsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Converts the photo taken with the camera and sends it to the chat
 */
suspend fun ChatFragment.processImageFromPhotoCamera() {
    try {
        val activity = this.activity
        // A fragment with no activity does nothing and shows no message.
        if (activity != null) {
            var imageData: ImageData? = null
            val photoFile: File? = CameraUtils.getPhotoFile(activity)
            if (photoFile != null) {
                val source = ImageSource(activity, photoFile)
                imageData = CameraUtils.loadImageData(activity,
                    source,
                    1600, 90)
            }
            // Null here covers both a missing photo file and a failed load.
            if (imageData != null) {
                withContext(Dispatchers.Main) {
                    viewModel?.sendChatImage(imageData)
                    scrollToLastMessage()
                    val tracker = analytics()
                    val chat = currentChat
                    val member = currentMember
                    // The image is sent even when chat or member is unset; only the tracking is
                    // skipped.
                    if (chat != null && member != null) {
                        tracker.trackMessageSent(
                            chat,
                            member,
                            ContentType.IMAGE,
                            0,
                            imageData.imageData.size
                        )
                    }
                }
            }
            else {
                AppLog.logException(LogForCrashlyticsException("An error occurred by image capture and convert to Base 64", null))
                withContext(Dispatchers.Main) {
                    ViewVisibility.showMessage(
                        this@processImageFromPhotoCamera,
                        "Error in processing photo (Converting)"
                    )
                }
            }
        }
    } catch (oome: OutOfMemoryError) {
        AppLog.logError("Getting image capture and convert to Base 64 - OutOfMemoryError.", oome)
        AppLog.logError("Getting image capture and convert to Base 64 - OutOfMemoryError", oome)
        withContext(Dispatchers.Main) {
            ViewVisibility.showMessage(
                this@processImageFromPhotoCamera,
                "Error in processing photo (Out Of Memory)"
            )
        }
    }
}
