package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "verifyUser"; the data may be null.
 */
class VerifyUserResponse(
    context: ResponseContext,
    data: VerifyUserResponseDto?
): BaseApiResponse<VerifyUserResponseDto>(context, data)
