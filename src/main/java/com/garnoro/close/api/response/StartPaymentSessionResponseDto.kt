package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "startPaymentSession" reply.
 */
class StartPaymentSessionResponseDto(
    val data: String?,
) : BaseApiResponseDto()
