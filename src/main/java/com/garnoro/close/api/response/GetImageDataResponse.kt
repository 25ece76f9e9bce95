/*
 * Hands a ResponseContext and a nullable GetImageDataResponseDto unchanged to BaseApiResponse,
 * typed on it.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GetImageDataResponse(
    context: ResponseContext,
    data: GetImageDataResponseDto?
): BaseApiResponse<GetImageDataResponseDto>(context, data)
