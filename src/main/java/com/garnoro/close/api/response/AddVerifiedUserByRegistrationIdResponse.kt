/*
 * Hands a ResponseContext and a nullable AddVerifiedUserByRegistrationIdResponseDto unchanged to
 * BaseApiResponse, so readers must allow for a null payload.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddVerifiedUserByRegistrationIdResponse(
    context: ResponseContext,
    data: AddVerifiedUserByRegistrationIdResponseDto?
): BaseApiResponse<AddVerifiedUserByRegistrationIdResponseDto>(context, data)
