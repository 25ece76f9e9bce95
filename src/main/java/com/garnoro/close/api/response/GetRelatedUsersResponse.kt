package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getRelatedUsers"; the data may be null.
 */
class GetRelatedUsersResponse(
    context: ResponseContext,
    data: GetRelatedUsersResponseDto?
): BaseApiResponse<GetRelatedUsersResponseDto>(context, data)
