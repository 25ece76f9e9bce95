package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getUser"; the data may be null.
 */
class GetUserResponse(
    context: ResponseContext,
    data: GetUserResponseDto?
): BaseApiResponse<GetUserResponseDto>(context, data)
