package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "payOrderOffline" reply.
 */
class PayOrderOfflineResponseDto(
    val payOrderOfflineStatus: String?,
) : BaseApiResponseDto()
