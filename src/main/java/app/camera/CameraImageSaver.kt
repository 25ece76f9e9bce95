/*
 * Turns one captured camera frame into a saved JPEG. The compressed bytes are decoded, cut to a
 * centered crop with the aspectWidth:aspectHeight ratio, scaled to a 1600-pixel long side and
 * drawn through a matrix that createExifMatrix builds from the EXIF orientation and the lens
 * facing. Profile shots become an inset square, and an optional filter image is drawn unrotated
 * over the whole result. The bitmap is written to mFile and the controller gets onPhotoTaken;
 * failures are logged and sent to onCameraError.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraMetadata
import android.media.Image
import app.util.AppLog
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.exif.ExifIFD0Directory
import com.garnoro.close.R
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class CameraImageSaver(
    private val controller: CameraController,
    private val mImage: Image,
    private val mFile: File,
    private val lensFacing: Int,
    private val useFilter: Boolean,
    private val filterPath: String?,
    private val aspectWidth: Int,
    private val aspectHeight: Int,
    private val isProfile: Boolean
) : Runnable {

    override fun run() {
        AppLog.checkFunctionName { "CameraImageSaver run" }

        try {
            // The first plane is read as one whole compressed image; this byte copy is decoded
            // here and parsed again for EXIF in createExifMatrix.
            val buffer = mImage.planes[0].buffer

            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)

            val oriBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            AppLog.checkFunctionName { "CameraImageSaver imageBitmap created" }
            // The bytes are already copied and decoded, so the Image is released before drawing
            // and saving.
            mImage.close()

            val iWidth = oriBitmap.width
            val iHeight = oriBitmap.height

            val top: Int
            val left: Int
            val width: Int
            val height: Int

            // The crop puts the larger-to-smaller aspect ratio along the frame's long side,
            // whichever way round the aspect is given. Example: 4000x3000 at 16:9 gives 4000*9/16
            // = 2250, so top = (3000-2250)/2 = 375 and the crop is 4000x2250.
            if (iWidth > iHeight) {
                // crop height for the full image width
                val fullWidthHeight = if (aspectWidth > aspectHeight) {
                    iWidth * aspectHeight / aspectWidth
                } else {
                    iWidth * aspectWidth / aspectHeight
                }

                // The frame is too short for a full-width crop, so full height is kept and the
                // width is trimmed evenly; for example, 4000x2000 at 4:3 gives width 4*2000/3 =
                // 2666 and left 667.
                if (iHeight < fullWidthHeight) {
                    width = if (aspectWidth > aspectHeight) {
                        aspectWidth * iHeight / aspectHeight
                    } else {
                        aspectHeight * iHeight / aspectWidth
                    }
                    left = (iWidth - width) / 2
                    height = iHeight
                    top = 0
                } else {
                    height = fullWidthHeight
                    top = (iHeight - height) / 2
                    left = 0
                    width = iWidth
                }
            } else {
                // crop width for the full image height
                val fullHeightWidth = if (aspectWidth < aspectHeight) {
                    iHeight * aspectWidth / aspectHeight
                } else {
                    iHeight * aspectHeight / aspectWidth
                }

                if (iWidth >= fullHeightWidth) {
                    width = fullHeightWidth
                    left = (iWidth - width) / 2
                    height = iHeight
                    top = 0
                } else {
                    height = aspectHeight * iWidth / aspectWidth
                    top = (iHeight - height) / 2
                    left = 0
                    width = iWidth
                }
            }

            // The longer crop side becomes 1600 and the other side keeps the ratio, rounded down
            // by integer division: a 4000x2250 crop scales to 1600x900.
            val MAX_WIDTH = 1600
            val MAX_HEIGHT = 1600
            var rWidth: Int
            var rHeight: Int

            if (width > height) {
                rWidth = MAX_WIDTH
                rHeight = height * rWidth / width
            } else {
                rHeight = MAX_HEIGHT
                rWidth = width * rHeight / height
            }

            val nWidth: Int
            val nHeight : Int

            // Profile shots become a square of the shorter scaled side. Otherwise a portrait crop
            // keeps its size, while a landscape or square crop gets swapped output sizes, so
            // 1600x900 yields a 900x1600 bitmap; rWidth and rHeight still describe the unrotated
            // drawing.
            if (rWidth < rHeight) {
                if (isProfile) {
                    rHeight = rWidth
                    nWidth = rWidth
                    nHeight = rWidth
                } else {
                    nHeight = rHeight
                    nWidth = rWidth
                }
            } else {
                if (isProfile) {
                    rWidth = rHeight
                    nWidth = rHeight
                    nHeight = rHeight
                } else {
                    nWidth = rHeight
                    nHeight = rWidth
                }
            }
            AppLog.checkFunctionName { "CameraImageSaver resultBitmap start" }
            val resultBitmap =
                Bitmap.createBitmap(nWidth, nHeight, oriBitmap.config)

            // apply rotation
            val canvas = Canvas(resultBitmap)
            // The arguments map to pWidth = rWidth, pHeight = rHeight and the function's rWidth =
            // nWidth. The drawing's size sets the rotation centre, and the output width sets the
            // mirror offset.
            val picMatrix = createExifMatrix(rWidth, bytes, rHeight, nWidth)
            canvas.setMatrix(picMatrix)

            // draw image
            AppLog.checkFunctionName { "CameraImageSaver resultBitmap with image start" }
            val imageRect: Rect
            val rect: Rect
            if (isProfile) {
                // square
                val edge = controller.resources.getDimension(R.dimen.profile_camera_overlay_hole_edge_width).roundToInt()
                // edge is a pixel size from a dimension resource. The source square is inset by
                // edge on each side within the aspect crop and centered along the other axis.
                // rWidth equals rHeight after the profile step above, so both destinations are
                // squares.
                if (iWidth > iHeight) {
                    val size = iHeight - top * 2 - edge * 2

                    val l = iWidth / 2 - size / 2
                    val r = iWidth / 2 + size / 2
                    val b = iHeight - top - edge
                    val t = top + edge
                    imageRect = Rect(l, t, r, b)
                    rect = Rect(0, 0, rWidth, rWidth)
                } else {
                    val size = iWidth - left * 2 - edge * 2
                    val l = left + edge
                    val r = iWidth - left - edge
                    val b = iHeight / 2 + size / 2
                    val t = iHeight / 2 - size / 2
                    imageRect = Rect(l, t, r, b)
                    rect = Rect(0, 0, rHeight, rHeight)
                }
            } else {
                // rect
                imageRect = Rect(left, top, iWidth - left, iHeight - top)
                // The symmetric source bounds reproduce the centered crop. Rounding can make them
                // a pixel wider than width or height, and the scale into rect absorbs this.
                rect = Rect(0, 0, rWidth, rHeight)
            }
            canvas.drawBitmap(oriBitmap, imageRect, rect, null)
            AppLog.checkFunctionName { "CameraImageSaver resultBitmap with image created" }
            oriBitmap.recycle()

            // draw filter image
            if (useFilter && filterPath != null) {
                val filterBitmap = BitmapFactory.decodeFile(filterPath, BitmapFactory.Options())
                AppLog.checkFunctionName { "CameraImageSaver filterBitmap created" }
                if (filterBitmap != null) {
                    val iWidth = filterBitmap.width
                    val iHeight = filterBitmap.height
                    val sL: Int
                    val sT: Int
                    val sR: Int
                    val sB: Int

                    // cut the filter image to the aspect ratio of the target image
                    val scaleX = nWidth.toFloat() / iWidth.toFloat()
                    // The filter is center-cropped to the output ratio. A 1000x1000 filter over a
                    // 1200x1600 output gives scaleX 1.2 and scaleY 1.6, so sL = round((1000 -
                    // 1200/1.6)/2) = 125 and the middle 750x1000 is drawn.
                    val scaleY = nHeight.toFloat() / iHeight.toFloat()
                    if (scaleX < scaleY) {
                        sL = Math.round((iWidth - nWidth / scaleY) / 2)
                        sR = iWidth - sL
                        sT = 0
                        sB = iHeight
                    } else if (scaleY < scaleX ) {
                        sT = Math.round((iHeight - nHeight / scaleX) / 2)
                        sB = iHeight - sT
                        sL = 0
                        sR = iWidth
                    } else {
                        sL = 0
                        sT = 0
                        sR = iWidth
                        sB = iHeight
                    }

                    // The identity matrix keeps the filter upright and unmirrored over the full
                    // output, independent of the photo's EXIF correction.
                    canvas.setMatrix(Matrix())
                    canvas.drawBitmap(
                        filterBitmap,
                        Rect(sL, sT, sR, sB),
                        Rect(0, 0, nWidth, nHeight),
                        null
                    )
                    filterBitmap.recycle()
                    AppLog.checkFunctionName { "CameraImageSaver resultBitmap with filter created" }
                } else {
                    // A filter that fails to decode is reported, but the photo is still saved
                    // below without it.
                    AppLog.logError("ImageSaver no cropped bitmap or no filter bitmap", RuntimeException("No cropped bitmap or no filter bitmap"))
                    controller.onCameraError()
                }
            }

            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(mFile)
                resultBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output) ?: let {
                    AppLog.logError("ImageSaver no resultBitmap", RuntimeException("ImageSaver no resultBitmap"))
                    controller.onCameraError()
                }
                AppLog.checkFunctionName { "CameraImageSaver bitmap saved to file" }
                resultBitmap?.recycle()

                controller.onPhotoTaken(mFile)
            } catch (e: IOException) {
                AppLog.logError("ImageSaver output IOException", e)
                controller.onCameraError()
            } finally {
                output?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        AppLog.logError("ImageSaver output close IOException", e)
                        controller.onCameraError()
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable routes decode failures, a null bitmap and out-of-memory errors
            // alike to onCameraError. The Image is closed here too, because the failure may come
            // before the close above.
            AppLog.logError("CameraImageSaver read error", e)
            mImage.close()
            controller.onCameraError()
        }
    }
    /**
     * Builds the canvas matrix in three parts: an EXIF rotation about the centre of the pWidth x
     * pHeight drawing, a shift back to the origin, and a horizontal mirror across the output width
     * rWidth.
     */
    private fun createExifMatrix(pWidth: Int, data: ByteArray, pHeight: Int, rWidth: Int): Matrix {
        val matrix = Matrix()
        val w = rWidth
        val w2 = pWidth / 2.0f
        val h2 = pHeight / 2.0f
        try {
            // If the IFD0 directory is missing, the call on exif throws and the catch below
            // handles it.
            val exif = ImageMetadataReader.readMetadata(ByteArrayInputStream(data), data.size.toLong()).getFirstDirectoryOfType(ExifIFD0Directory::class.java)

            // 274 is the EXIF orientation tag
            if (exif.containsTag(274)) {
                val orientation = exif.getInt(274)
                // A 90- or 270-degree turn keeps the box centred but misplaced. Example: a
                // 1600x1200 drawing (w2 800, h2 600) turned 90 degrees spans x 200..1400 and y
                // -200..1400. Shifting it by (-200, 200) puts it at 0..1200 by 0..1600, the
                // swapped output.
                val distanceW2H2 = h2 - w2

                when (orientation) {
                    3, 4 -> {
                        matrix.postRotate(180f, w2, h2)
                    }
                    5, 6 -> {
                        matrix.postRotate(90f, w2, h2)
                        matrix.postTranslate(distanceW2H2, -distanceW2H2)
                    }
                    7, 8 -> {
                        matrix.postRotate(270f, w2, h2)
                        matrix.postTranslate(distanceW2H2, -distanceW2H2)
                    }
                }
                // This second pass adds only mirroring. Orientations 2, 4, 5 and 7 are the EXIF
                // values that include a mirror; the others flip only for a front-camera filter or
                // profile shot.
                when (orientation) {
                    1, 3, 6, 8 -> {
                        if (lensFacing == CameraMetadata.LENS_FACING_FRONT && useFilter ||
                            lensFacing == CameraMetadata.LENS_FACING_FRONT && isProfile) {
                            // Scaling x by -1 about the origin moves the drawing to negative x;
                            // shifting it by the output width w brings it back as a mirror image.
                            matrix.postScale(-1f, 1f)
                            matrix.postTranslate(w.toFloat(), 0f)
                        }
                    }
                    2, 4, 5, 7 -> {
                        if (!(lensFacing == CameraMetadata.LENS_FACING_FRONT && useFilter &&
                                    lensFacing == CameraMetadata.LENS_FACING_FRONT && isProfile)) {
                            matrix.postScale(-1f, 1f)
                            matrix.postTranslate(w.toFloat(), 0f)
                        }
                    }
                    else -> {
                        if (lensFacing == CameraMetadata.LENS_FACING_FRONT && useFilter ||
                            lensFacing == CameraMetadata.LENS_FACING_FRONT && isProfile) {
                            matrix.postScale(-1f, 1f)
                            matrix.postTranslate(w.toFloat(), 0f)
                        }
                    }
                }
            } else {
                if (lensFacing == CameraMetadata.LENS_FACING_FRONT && useFilter ||
                    lensFacing == CameraMetadata.LENS_FACING_FRONT && isProfile) {
                    matrix.postScale(-1f, 1f)
                    matrix.postTranslate(w.toFloat(), 0f)
                }
            }
        } catch (e: Exception) {
            // Everything that can throw runs before the matrix changes, so a failure returns the
            // identity matrix and the photo is drawn as stored.
            AppLog.logError("ImageSaver exif", e)
        }
        return matrix
    }
}
