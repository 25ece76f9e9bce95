/*
 * Holds the sender's display name and optional image metadata, with value equality from the data
 * class.
 */
package app.chat.ui

import app.model.ImageMeta

data class ChatMessageSenderData(
    val displayName: String,
    val imageMeta: ImageMeta?
)
