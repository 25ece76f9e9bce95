/*
 * Sets up the zoom-and-pan preview once a gallery image has loaded into it, and logs when loading
 * fails. On success it sets zoom limits and the EXIF-based orientation on the view's subsampling
 * image view.
 */
package settings

import android.content.Context
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.garnoro.close.R
import app.util.AppLog
import app.util.ImageSource
import app.util.ShowUtils.readExifOrientation
import java.io.File

class ImageLoadCallback(
    private val fragment: ProfileCameraFragment,
    private val context: Context,
    private val imageFile: ImageSource
) : ImageLoader.Callback {

    override fun onCacheHit(imageType: Int, image: File?) {
    }

    override fun onCacheMiss(imageType: Int, image: File?) {
    }

    override fun onStart() {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onFinish() {
    }

    override fun onSuccess(image: File?) {
        // The ssiv is looked up when loading succeeds. If the view has none, all three settings
        // are skipped.
        fragment.requireView().findViewById<BigImageView>(R.id.previewZoomAndPanBigImageView)
            .ssiv?.let { subsamplingScaleImageView ->
            subsamplingScaleImageView.maxScale = 5f
            // With centre-crop as the minimum scale, the image fills the view even at the smallest
            // zoom, so the visible area that sendPhoto crops does not run past the image edges.
            subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
            // sendPhoto reads the same EXIF orientation when saving, so the preview and the saved
            // crop use one rotation.
            subsamplingScaleImageView.orientation = readExifOrientation(context, imageFile)
        }
    }

    override fun onFail(error: Exception?) {
        if (error != null) {
            AppLog.logError("Image failed to load", error)
        } else {
            AppLog.logError("Image failed to load", null)
        }
    }
}
