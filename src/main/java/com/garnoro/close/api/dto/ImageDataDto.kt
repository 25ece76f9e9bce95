/*
 * Holds one image as a string payload with its width, height and format.
 */
package com.garnoro.close.api.dto

data class ImageDataDto (
    val width: Long,
    val height: Long,
    val format: String,
    val imageData: String
)
