/*
 * Hands a ResponseContext and a nullable ClearOpenOrderResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class ClearOpenOrderResponse(
    context: ResponseContext,
    data: ClearOpenOrderResponseDto?
): BaseApiResponse<ClearOpenOrderResponseDto>(context, data)
