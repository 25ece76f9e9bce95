package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ImageDataDto

/**
 * The data of a "getImageData" reply.
 */
class GetImageDataResponseDto(
    val imageDataDto: ImageDataDto?,
) : BaseApiResponseDto()
