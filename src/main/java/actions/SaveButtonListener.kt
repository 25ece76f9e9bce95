package actions

import android.view.View
import app.camera.CameraUtils
import imageviewer.ImageViewerFragment

/**
 * The image viewer's save button: with storage access granted (otherwise it is asked for and the
 * tap does nothing), copies the current image into the gallery and shows it as saved. The second
 * argument, passed as 2 by the image viewer, is not used.
 */
class SaveButtonListener(private val fragment: ImageViewerFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!fragment.ensureStoragePermission()) return
        val context = fragment.context ?: return
        val imageUrl = fragment.getCurrentImageUrl() ?: return
        CameraUtils.saveImageToGallery(context, imageUrl)
        fragment.updateSavedState()
    }
}
