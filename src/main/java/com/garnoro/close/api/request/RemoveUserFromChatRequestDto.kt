/*
 * Request body for removeUserFromChat that names both the chat and the user by numeric id.
 */
package com.garnoro.close.api.request

data class RemoveUserFromChatRequestDto(
    val chatId: Long,
    val userId: Long
)
