package app.model

import app.triggers.ImageKey

/**
 * Width and height are Long, unlike the Int sizes on chat messages.
 */
data class PublicImage(
    val imageKey: ImageKey,
    val url: String,
    val width: Long,
    val height: Long,
    val format: String
)
