/*
 * Hands a ResponseContext and a nullable AddInvitationsForRegisteredUsersResponseDto unchanged to
 * BaseApiResponse, so readers must allow for a null payload.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddInvitationsForRegisteredUsersResponse(
    context: ResponseContext,
    data: AddInvitationsForRegisteredUsersResponseDto?
): BaseApiResponse<AddInvitationsForRegisteredUsersResponseDto>(context, data)
