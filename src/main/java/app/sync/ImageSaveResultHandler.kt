package app.sync

import app.model.ImageMeta
import app.util.Callback

/**
 * Adapts a Callback to a plain function type.
 */
internal class ImageSaveResultHandler(private val resultChannel: Callback<ImageMeta>) :
    (ImageMeta) -> Unit {
    override fun invoke(imageMeta: ImageMeta) {
        this.resultChannel(imageMeta)
    }
}
