/*
 * Hands a ResponseContext and a nullable AddChatMessageResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddChatMessageResponse(
    context: ResponseContext,
    data: AddChatMessageResponseDto?
): BaseApiResponse<AddChatMessageResponseDto>(context, data)
