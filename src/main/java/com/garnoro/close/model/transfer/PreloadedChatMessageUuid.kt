/*
 * Wraps one chat message uuid string in a single-field data class.
 */
package com.garnoro.close.model.transfer

data class PreloadedChatMessageUuid(
    val uuid: String
)
