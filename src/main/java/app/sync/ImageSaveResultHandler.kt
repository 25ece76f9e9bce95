/*
 * Wraps an image-meta callback and forwards each result to it unchanged.
 */
package app.sync

import app.model.ImageMeta

internal class ImageSaveResultHandler(private val resultChannel: (ImageMeta) -> Unit) :
    (ImageMeta) -> Unit {
    override fun invoke(imageMeta: ImageMeta) {
        this.resultChannel(imageMeta)
    }
}
