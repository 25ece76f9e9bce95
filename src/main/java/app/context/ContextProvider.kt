package app.context

import android.content.Context
import android.net.Uri
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.metadata.ImageInfoExtractor
import gallery.resolvePath
import java.io.File
import java.io.FileNotFoundException

/**
 * BigImageViewer's image loader (CameraController installs it; the profile camera shows a picked
 * gallery image in a BigImageView; the image viewer, as ImageCacheConfig, shows the images the app
 * has saved): a file URI is read from disk (its query only keeps requests apart), a content URI
 * through its media store path or a copy in the cache folder; an unreadable image fails the
 * request.
 */
class ContextProvider(private val context: Context?) : ImageLoader {

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader.Callback) {
        callback.onStart()
        val path = try {
            if (context != null) resolvePath(context, uri) else uri.path
        } catch (e: Exception) {
            null
        }
        val file = path?.let { File(it) }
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
