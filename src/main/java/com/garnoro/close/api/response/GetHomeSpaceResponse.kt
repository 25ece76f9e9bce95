/*
 * Hands a ResponseContext and a nullable GetHomeSpaceResponseDto unchanged to BaseApiResponse,
 * typed on it.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GetHomeSpaceResponse(
    context: ResponseContext,
    data: GetHomeSpaceResponseDto?
): BaseApiResponse<GetHomeSpaceResponseDto>(context, data)
