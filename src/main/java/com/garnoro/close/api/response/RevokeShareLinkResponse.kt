package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "revokeShareLink"; the data may be null.
 */
class RevokeShareLinkResponse(
    context: ResponseContext,
    data: RevokeShareLinkResponseDto?
): BaseApiResponse<RevokeShareLinkResponseDto>(context, data)
