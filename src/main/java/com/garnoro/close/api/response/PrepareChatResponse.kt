package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "prepareChat"; the data may be null.
 */
class PrepareChatResponse(
    context: ResponseContext,
    data: PrepareChatResponseDto?
): BaseApiResponse<PrepareChatResponseDto>(context, data)
