package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "setAppUser"; the data may be null.
 */
class SetAppUserResponse(
    context: ResponseContext,
    data: SetAppUserResponseDto?
): BaseApiResponse<SetAppUserResponseDto>(context, data)
