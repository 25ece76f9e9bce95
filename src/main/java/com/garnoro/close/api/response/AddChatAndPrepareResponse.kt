/*
 * Hands a ResponseContext and a nullable AddChatAndPrepareResponseDto unchanged to
 * BaseApiResponse, typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddChatAndPrepareResponse(
    context: ResponseContext,
    data: AddChatAndPrepareResponseDto?
): BaseApiResponse<AddChatAndPrepareResponseDto>(context, data)
