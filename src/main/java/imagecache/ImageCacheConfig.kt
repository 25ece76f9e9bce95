package imagecache

import android.content.Context
import android.net.Uri
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.metadata.ImageInfoExtractor
import java.io.File
import java.io.FileNotFoundException

/**
 * The image viewer's loader for BigImageViewer: the viewer shows the images the app has already
 * saved, so a request's file URI is read from disk (its query, the update time, only keeps
 * requests apart); a missing file fails the request.
 */
class ImageCacheConfig(context: Context?) : ImageLoader {

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader.Callback) {
        val file = uri.path?.let { File(it) }
        callback.onStart()
        if (file != null && file.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file)
            callback.onSuccess(file)
        } else {
            callback.onFail(FileNotFoundException(uri.toString()))
        }
        callback.onFinish()
    }

    override fun prefetch(uri: Uri) {}

    override fun cancel(requestId: Int) {}

    override fun cancelAll() {}
}
