package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "setAppUserLocation"; the data may be null.
 */
class SetAppUserLocationResponse(
    context: ResponseContext,
    data: SetAppUserLocationResponseDto?
): BaseApiResponse<SetAppUserLocationResponseDto>(context, data)
