package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "markChatMessagesAsReceived"; the data may be null.
 */
class MarkChatMessagesAsReceivedResponse(
    context: ResponseContext,
    data: MarkChatMessagesAsReceivedResponseDto?
): BaseApiResponse<MarkChatMessagesAsReceivedResponseDto>(context, data)
