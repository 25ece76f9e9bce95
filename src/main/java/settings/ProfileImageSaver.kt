/*
 * Runnable that sendPhoto posts to the background handler to turn a gallery pick into the profile
 * image. It decodes the whole image, cuts out the visible rectangle and rotates it by the EXIF
 * degrees, then writes a JPEG at quality 100 to outputFile. On success it hands back to the
 * fragment through useGalleryImage. Read and decode failures, write or close IOExceptions, and a
 * null bitmap are logged and call restartCamera.
 */
package settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import app.util.AppLog
import app.util.ImageSource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ProfileImageSaver(
    private val profileCameraFragment: ProfileCameraFragment,
    private val imageFile: ImageSource,
    private val outputFile: File,
    private val cropRect: Rect,
    private val rotation: Int
) : Runnable {

    override fun run() {
        AppLog.checkFunctionName { "ProfileImageSaver run" }
        // The outer catch takes any Throwable, including decode failures and out-of-memory errors.
        // The inner catch takes only IOException from writing.
        try {
            val bitmap = createResultBitmap()
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(outputFile)
                // The run block executes only when bitmap is null. A false result from compress
                // does not reach it.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output) ?: run {
                    val exception = RuntimeException("ImageSaver no resultBitmap")
                    AppLog.logError("ImageSaver no resultBitmap", exception)
                    profileCameraFragment.restartCamera()
                }
                AppLog.checkFunctionName { "CameraImageSaver bitmap saved to file" }
                // Frees the cropped pixels as soon as they are written.
                bitmap?.recycle()
                profileCameraFragment.useGalleryImage()
            } catch (exception: IOException) {
                AppLog.logError("ImageSaver output IOException", exception)
                profileCameraFragment.restartCamera()
            } finally {
                // Closes the stream even after a write IOException. A failed close also restarts
                // the camera.
                closeOutput(output)
            }
        } catch (error: Throwable) {
            onReadError(error)
        }
    }

    private fun createResultBitmap(): Bitmap? {
        // Decodes the full source image into memory. The stream is closed by use.
        val imageBitmap = imageFile.openInputStream().use {
            BitmapFactory.decodeStream(it)
        }
        AppLog.checkFunctionName { "ProfileImageSaver imageBitmap created" }

        AppLog.checkFunctionName { "CameraImageSaver resultBitmap start" }
        // The result takes the crop size, with sides swapped for a 90 or 270 degree turn: a rect
        // (100, 50, 500, 350) gives a 400 x 300 bitmap, or 300 x 400 when turned.
        val cropWidth = cropRect.right - cropRect.left
        val cropHeight = cropRect.bottom - cropRect.top
        val resultWidth = if (rotation % 180 != 0) cropHeight else cropWidth
        val resultHeight = if (rotation % 180 != 0) cropWidth else cropHeight
        // The result uses the source bitmap's config, so the pixel format matches the decoded
        // image.
        val resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, imageBitmap.config)
        val resultCanvas = Canvas(resultBitmap)
        // Rotation is about the result centre, with the crop drawn centred on it.
        resultCanvas.rotate(rotation.toFloat(), resultWidth.toFloat() / 2f, resultHeight.toFloat() / 2f)
        // Example: a 400 x 300 crop at 90 degrees gives a 300 x 400 result with a translation of
        // (-50, 50). The crop then spans (-50, 50) to (350, 350), centred on (150, 200), the
        // result centre, so the rotation lands it exactly on the result.
        resultCanvas.translate((resultWidth - cropWidth) / 2f, (resultHeight - cropHeight) / 2f)
        AppLog.checkFunctionName { "CameraImageSaver resultBitmap with image start" }
        // Source and destination rects have the same size, so the crop is copied without scaling.
        resultCanvas.drawBitmap(imageBitmap, cropRect, Rect(0, 0, cropWidth, cropHeight), null)
        AppLog.checkFunctionName { "CameraImageSaver resultBitmap with image created" }
        // Frees the full decoded image once the crop has been drawn.
        imageBitmap.recycle()
        return resultBitmap
    }

    private fun closeOutput(output: FileOutputStream?) {
        output?.let {
            try {
                it.close()
            } catch (exception: IOException) {
                AppLog.logError("ImageSaver output close IOException", exception)
                profileCameraFragment.restartCamera()
            }
        }
    }

    /**
     * Reached for any Throwable outside the write step, such as a decode failure.
     */
    private fun onReadError(error: Throwable) {
        AppLog.logError("ProfileImageSaver read error", error)
        profileCameraFragment.restartCamera()
    }
}
