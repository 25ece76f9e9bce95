package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "generateShareLink" reply.
 */
class GenerateShareLinkResponseDto(
    val url: String?,
) : BaseApiResponseDto()
