/*
 * Holds the chat identifier, a nullable message, the Base64 JPEG text and a uuid.
 */
package com.garnoro.close.api.request

data class AddChatMessageWithPhotoRequestDto(
    val chatId: Long,
    val message: String?,
    val jpegBase64: String,
    val uuid: String,
)
