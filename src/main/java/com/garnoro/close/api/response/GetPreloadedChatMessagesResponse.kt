package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getPreloadedChatMessages"; the data may be null.
 */
class GetPreloadedChatMessagesResponse(
    context: ResponseContext,
    data: GetPreloadedChatMessagesResponseDto?
): BaseApiResponse<GetPreloadedChatMessagesResponseDto>(context, data)
