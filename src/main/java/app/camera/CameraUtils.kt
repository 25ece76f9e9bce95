package app.camera

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.util.ImageSource
import app.util.ShowUtils
import com.garnoro.close.model.transfer.ImageData
import gallery.openGalleryPicker
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The camera's and the image screens' file helpers: the one photo file the in-app cameras write
 * (the chat camera and the profile camera), its conversion for sending, the gallery picker, and
 * saving and sharing copies of images.
 */
object CameraUtils {

    private const val PHOTO_DIR = "camera"
    private const val PHOTO_FILE = "photo.jpg"
    private const val GALLERY_DIR = "Close"

    /** The file the camera writes its photo to; the screens that read the photo find it here. */
    @JvmStatic
    fun createImageFile(context: Context): File {
        val dir = File(context.filesDir, PHOTO_DIR)
        dir.mkdirs()
        return File(dir, PHOTO_FILE)
    }

    /** The photo the camera wrote last, or null when there is none. */
    @JvmStatic
    fun getPhotoFile(context: Context): File? {
        val file = File(File(context.filesDir, PHOTO_DIR), PHOTO_FILE)
        return if (file.exists()) file else null
    }

    /** True when the device has a camera. */
    @JvmStatic
    fun canTakePhotos(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /** Opens the image picker for at most maxSelectable images. */
    @JvmStatic
    fun openGallery(fragment: Fragment, maxSelectable: Int) {
        openGalleryPicker(fragment, maxSelectable)
    }

    /**
     * Decodes the image, turns it upright (EXIF orientation), scales it so its longer side is at
     * most maxSize and compresses it as JPEG with the given quality; null when it can't be decoded.
     */
    @JvmStatic
    fun loadImageData(context: Context, source: ImageSource, maxSize: Int, quality: Int): ImageData? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        source.openInputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        val options = BitmapFactory.Options()
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2
        }
        options.inSampleSize = sampleSize
        val decoded = source.openInputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val scale = minOf(1f, maxSize.toFloat() / maxOf(decoded.width, decoded.height))
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postRotate(ShowUtils.readExifOrientation(context, source).toFloat())
        val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        return ImageData(bitmap.width.toLong(), bitmap.height.toLong(), "jpg", output.toByteArray())
    }

    /** The camera's photo as Base 64 JPEG (at most 1600 pixels, quality 90); null without a photo. */
    @JvmStatic
    fun capturedImageToBase64(context: Context): String? {
        val file = getPhotoFile(context) ?: return null
        val imageData = loadImageData(context, ImageSource(context, file), 1600, 90) ?: return null
        return Base64.encodeToString(imageData.imageData, Base64.NO_WRAP)
    }

    /** A content Uri other apps can read the file through. */
    @JvmStatic
    fun getShareUri(context: Context, file: File, authority: String): Uri {
        return FileProvider.getUriForFile(context, authority, file)
    }

    private fun galleryDir(): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_DIR)

    /**
     * Copies the image into the pictures folder "Close" and has the media scanner add it to the
     * gallery; null when the copy fails.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, imagePath: String): Uri? {
        val source = File(imagePath)
        val dir = galleryDir()
        dir.mkdirs()
        return try {
            val copy = source.copyTo(galleryFile(source), true)
            MediaScannerConnection.scanFile(context, arrayOf(copy.path), arrayOf("image/jpeg"), null)
            Uri.fromFile(copy)
        } catch (e: Exception) {
            app.util.AppLog.logError("saveImageToGallery", e)
            null
        }
    }

    /** The gallery copy of the image at imageUrl, or null when it wasn't saved. */
    @JvmStatic
    fun findImageFile(context: Context, imageUrl: String): File? {
        val file = galleryFile(File(imageUrl))
        return if (file.exists()) file else null
    }

    /** The gallery copy's file: the image's own name, with ".jpg" added when it has none. */
    private fun galleryFile(source: File): File =
        File(galleryDir(), if (source.name.endsWith(".jpg")) source.name else source.name + ".jpg")

    /**
     * Copies the image at imageUrl into dirPath (under fileName, or its own name) and returns the
     * copy's content Uri for sharing; null without a folder or when the copy fails.
     */
    @JvmStatic
    fun saveImage(context: Context, imageUrl: String, dirPath: String?, fileName: String?): Uri? {
        if (dirPath == null) {
            return null
        }
        val source = File(imageUrl)
        return try {
            val copy = source.copyTo(File(dirPath, fileName ?: source.name), true)
            getShareUri(context, copy, context.packageName + ".file_provider")
        } catch (e: Exception) {
            app.util.AppLog.logError("saveImage", e)
            null
        }
    }
}
