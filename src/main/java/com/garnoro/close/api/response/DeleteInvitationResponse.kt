/*
 * Hands a ResponseContext and a nullable DeleteInvitationResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class DeleteInvitationResponse(
    context: ResponseContext,
    data: DeleteInvitationResponseDto?
): BaseApiResponse<DeleteInvitationResponseDto>(context, data)
