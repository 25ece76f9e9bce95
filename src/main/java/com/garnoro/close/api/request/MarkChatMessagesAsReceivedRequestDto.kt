/*
 * Groups chat message UUIDs into inserted, updated and deleted lists for one request body, and any
 * of the three lists may be null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.ChatMessageUuidDto

data class MarkChatMessagesAsReceivedRequestDto(
    val insertedChatMessageUuidDtos: List<ChatMessageUuidDto>?,
    val updatedChatMessageUuidDtos: List<ChatMessageUuidDto>?,
    val deletedChatMessageUuidDtos: List<ChatMessageUuidDto>?
)
