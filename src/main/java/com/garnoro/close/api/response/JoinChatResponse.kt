package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "joinChat"; the data may be null.
 */
class JoinChatResponse(
    context: ResponseContext,
    data: JoinChatResponseDto?
): BaseApiResponse<JoinChatResponseDto>(context, data)
