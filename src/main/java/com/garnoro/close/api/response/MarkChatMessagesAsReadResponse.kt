package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "markChatMessagesAsRead"; the data may be null.
 */
class MarkChatMessagesAsReadResponse(
    context: ResponseContext,
    data: MarkChatMessagesAsReadResponseDto?
): BaseApiResponse<MarkChatMessagesAsReadResponseDto>(context, data)
