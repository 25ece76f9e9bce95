package app.model

import app.triggers.ImageKey
import java.util.Date

/**
 * Width and height are Long values; updatedAt records when this image entry last changed.
 */
data class ImageMeta(val imageKey: ImageKey, val width: Long, val height: Long, val format: String, val imagePath: String, val updatedAt: Date)
