/*
 * Holds a non-null list of preloaded chat message ids as one request body.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PreloadedChatMessageIdDto

data class MarkPreloadedChatMessagesAsReceivedRequestDto(
    val preloadedChatMessageIdDtos: List<PreloadedChatMessageIdDto>
)
