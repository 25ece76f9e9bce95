package support

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/** JPEG photos for the tests, made with the JVM's own encoder (left half red, right half blue), optionally with an EXIF orientation. */
object TestPhoto {
    fun jpeg(width: Int, height: Int, exifOrientation: Int? = null): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.RED; fillRect(0, 0, width / 2, height); color = Color.BLUE; fillRect(width / 2, 0, width - width / 2, height); dispose() }
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        if (exifOrientation == null) return jpeg
        // APP1 "Exif": a big-endian TIFF header and IFD0 with the one orientation entry (tag 0x0112, SHORT).
        val tiff = byteArrayOf(0x4D, 0x4D, 0, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, exifOrientation.toByte(), 0, 0, 0, 0, 0, 0)
        val payload = "Exif".toByteArray() + byteArrayOf(0, 0) + tiff
        val length = payload.size + 2
        val app1 = byteArrayOf(0xFF.toByte(), 0xE1.toByte(), (length shr 8).toByte(), length.toByte()) + payload
        return jpeg.copyOfRange(0, 2) + app1 + jpeg.copyOfRange(2, jpeg.size)
    }

    fun jpegBase64(width: Int, height: Int): String = Base64.getEncoder().encodeToString(jpeg(width, height))
}

/**
 * Robolectric's content resolver opens no provider's files, so the app's file provider URIs of
 * these files (as ImageSource makes them) are served from the files themselves, as the system does.
 */
fun serveThroughFileProvider(vararg files: java.io.File) {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    // FileProvider keeps its roots in a static cache; each Robolectric test has a new data folder.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    for (file in files) {
        val uri = androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".file_provider", file)
        org.robolectric.Shadows.shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { java.io.FileInputStream(file) }
    }
}
