/*
 * Image-meta callback that does nothing with the result, found or null.
 */
package app.sync

import app.model.ImageMeta

object IgnoreMetaCallback : (ImageMeta?) -> Unit {
    override fun invoke(imageMeta: ImageMeta?) {}
}
