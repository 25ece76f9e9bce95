/*
 * Describes one image variant by key, address, pixel size and format, and is compared by value.
 */
package app.model

import app.triggers.ImageKey

data class PublicImage(
    @JvmField
    val imageKey: ImageKey,
    @JvmField
    val url: String,
    @JvmField
    val width: Long,
    @JvmField
    val height: Long,
    @JvmField
    val format: String
)
