/*
 * Hands a ResponseContext and a nullable DeleteUserResponseDto unchanged to BaseApiResponse, typed
 * on it.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class DeleteUserResponse(
    context: ResponseContext,
    data: DeleteUserResponseDto?
): BaseApiResponse<DeleteUserResponseDto>(context, data)
