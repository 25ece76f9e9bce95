/*
 * Hands a ResponseContext and a nullable AddUnverifiedUserResponseDto unchanged to
 * BaseApiResponse, typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddUnverifiedUserResponse(
    context: ResponseContext,
    data: AddUnverifiedUserResponseDto?
): BaseApiResponse<AddUnverifiedUserResponseDto>(context, data)
