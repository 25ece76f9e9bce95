/*
 * Records an image's key, dimensions, format, stored path and last update time.
 */
package app.model

import app.triggers.ImageKey
import java.util.Date

data class ImageMeta(@JvmField val imageKey: ImageKey, @JvmField val width: Long, @JvmField val height: Long, @JvmField val format: String, @JvmField val imagePath: String, @JvmField val updatedAt: Date)
