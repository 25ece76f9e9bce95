package imageloading

import com.bumptech.glide.load.engine.GlideException

/** Told when an image that ImageLoader.load started has been drawn or could not be loaded. */
interface ImageLoadCallback<T> {
    fun onResourceReady(resource: T?)
    fun onLoadFailed(e: GlideException?)
}
