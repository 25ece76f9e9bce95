/*
 * Pairs an image key with its image data, which may be null.
 */
package com.garnoro.close.model.transfer

import app.triggers.ImageKey

data class ConnectedImage(
    val key: ImageKey,
    val imageData: ImageData?
)
