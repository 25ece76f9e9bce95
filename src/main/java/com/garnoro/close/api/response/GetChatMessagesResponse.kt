/*
 * Hands a ResponseContext and a nullable GetChatMessagesResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GetChatMessagesResponse(
    context: ResponseContext,
    data: GetChatMessagesResponseDto?
): BaseApiResponse<GetChatMessagesResponseDto>(context, data)
