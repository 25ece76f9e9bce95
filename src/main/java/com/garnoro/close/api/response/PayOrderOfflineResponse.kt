package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "payOrderOffline"; the data may be null.
 */
class PayOrderOfflineResponse(
    context: ResponseContext,
    data: PayOrderOfflineResponseDto?
): BaseApiResponse<PayOrderOfflineResponseDto>(context, data)
