package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "startChat"; the data may be null.
 */
class StartChatResponse(
    context: ResponseContext,
    data: StartChatResponseDto?
): BaseApiResponse<StartChatResponseDto>(context, data)
