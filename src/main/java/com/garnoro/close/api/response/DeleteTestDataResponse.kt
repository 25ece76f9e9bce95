/*
 * Hands a ResponseContext and a nullable DeleteTestDataResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class DeleteTestDataResponse(
    context: ResponseContext,
    data: DeleteTestDataResponseDto?
): BaseApiResponse<DeleteTestDataResponseDto>(context, data)
