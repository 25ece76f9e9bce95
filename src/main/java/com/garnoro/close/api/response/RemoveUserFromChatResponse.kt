package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "removeUserFromChat"; the data may be null.
 */
class RemoveUserFromChatResponse(
    context: ResponseContext,
    data: RemoveUserFromChatResponseDto?
): BaseApiResponse<RemoveUserFromChatResponseDto>(context, data)
