package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "startPaymentSession"; the data may be null.
 */
class StartPaymentSessionResponse(
    context: ResponseContext,
    data: StartPaymentSessionResponseDto?
): BaseApiResponse<StartPaymentSessionResponseDto>(context, data)
