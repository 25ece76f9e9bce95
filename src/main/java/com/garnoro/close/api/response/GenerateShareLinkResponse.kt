/*
 * Hands a ResponseContext and a nullable GenerateShareLinkResponseDto unchanged to
 * BaseApiResponse, typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GenerateShareLinkResponse(
    context: ResponseContext,
    data: GenerateShareLinkResponseDto?
): BaseApiResponse<GenerateShareLinkResponseDto>(context, data)
