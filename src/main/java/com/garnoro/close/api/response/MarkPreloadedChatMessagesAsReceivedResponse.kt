package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "markPreloadedChatMessagesAsReceived"; the data may be null.
 */
class MarkPreloadedChatMessagesAsReceivedResponse(
    context: ResponseContext,
    data: MarkPreloadedChatMessagesAsReceivedResponseDto?
): BaseApiResponse<MarkPreloadedChatMessagesAsReceivedResponseDto>(context, data)
