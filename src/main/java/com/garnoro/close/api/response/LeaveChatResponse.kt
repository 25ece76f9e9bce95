package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "leaveChat"; the data may be null.
 */
class LeaveChatResponse(
    context: ResponseContext,
    data: LeaveChatResponseDto?
): BaseApiResponse<LeaveChatResponseDto>(context, data)
