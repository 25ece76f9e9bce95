package imageloading

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.ImageLoader

/**
 * Installs [imageLoader] as BigImageViewer's loader (BigImageViewer.initialize); [instance] is the
 * holder installed last. The second argument, passed as 5 by the image viewer, is not used.
 */
class ImageLoaderHolder(val imageLoader: ImageLoader, @Suppress("UNUSED_PARAMETER") flags: Int) {

    init {
        BigImageViewer.initialize(imageLoader)
    }

    companion object {
        @JvmStatic
        var instance: ImageLoaderHolder? = null
    }
}
