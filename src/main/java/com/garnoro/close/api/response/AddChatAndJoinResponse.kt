/*
 * Hands a ResponseContext and a nullable AddChatAndJoinResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddChatAndJoinResponse(
    context: ResponseContext,
    data: AddChatAndJoinResponseDto?
): BaseApiResponse<AddChatAndJoinResponseDto>(context, data)
