/*
 * Hands a ResponseContext and a nullable AddInvitationsForPhoneNumbersResponseDto unchanged to
 * BaseApiResponse, so readers must allow for a null payload.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddInvitationsForPhoneNumbersResponse(
    context: ResponseContext,
    data: AddInvitationsForPhoneNumbersResponseDto?
): BaseApiResponse<AddInvitationsForPhoneNumbersResponseDto>(context, data)
