package app.sync

import com.garnoro.close.model.transfer.ImageData

/**
 * A thin wrapper that forwards [ImageData] to [onImage].
 */
internal class ImageDataForwarder(
    private val onImage: (ImageData?) -> Unit
) : (ImageData?) -> Unit {
    /**
     * Passes the value straight through and returns onImage's result.
     */
    override fun invoke(p1: ImageData?) = onImage(p1)
}
