/*
 * Hands a ResponseContext and a nullable GetAccessCodeInfoResponseDto unchanged to
 * BaseApiResponse, typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GetAccessCodeInfoResponse(
    context: ResponseContext,
    data: GetAccessCodeInfoResponseDto?
): BaseApiResponse<GetAccessCodeInfoResponseDto>(context, data)
