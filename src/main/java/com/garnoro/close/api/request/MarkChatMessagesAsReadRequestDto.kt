/*
 * Payload holding a nullable list of ChatMessageUuidDto entries for MarkChatMessagesAsReadRequest.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.ChatMessageUuidDto

data class MarkChatMessagesAsReadRequestDto(
    val chatMessageUuidDtos: List<ChatMessageUuidDto>?,
)
