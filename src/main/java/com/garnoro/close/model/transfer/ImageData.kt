/*
 * Holds image width, height, format and raw bytes, with equality and hashing based on byte content
 * instead of array identity.
 */
package com.garnoro.close.model.transfer

data class ImageData(
    val width: Long,
    val height: Long,
    val format: String,
    val imageData: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison rejects null and any subclass instance.
        if (other?.javaClass != javaClass) return false

        other as ImageData

        if (width != other.width) return false
        if (height != other.height) return false
        if (format != other.format) return false
        // contentEquals compares elements, whereas the generated data class equals would compare
        // array references.
        if (!imageData.contentEquals(other.imageData)) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashes consistent with the content-based equals.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + imageData.contentHashCode()
        return result
    }
}
