/*
 * Stateless no-op callback for image metadata results.
 */
package app.sync

import app.model.ImageMeta

object EmptyNotificationHandler : (ImageMeta) -> Unit {

    override fun invoke(imageMeta: ImageMeta) {
        // Intentionally does nothing
    }

}
