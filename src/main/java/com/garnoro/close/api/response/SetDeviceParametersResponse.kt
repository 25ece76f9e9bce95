package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "setDeviceParameters"; the data may be null.
 */
class SetDeviceParametersResponse(
    context: ResponseContext,
    data: SetDeviceParametersResponseDto?
): BaseApiResponse<SetDeviceParametersResponseDto>(context, data)
