/*
 * Hands a ResponseContext and a nullable AddInvitationsForPhoneNumbersWithoutSmsResponseDto
 * unchanged to BaseApiResponse, so readers must allow for a null payload.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddInvitationsForPhoneNumbersWithoutSmsResponse(
    context: ResponseContext,
    data: AddInvitationsForPhoneNumbersWithoutSmsResponseDto?
): BaseApiResponse<AddInvitationsForPhoneNumbersWithoutSmsResponseDto>(context, data)
