package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "shareTicket"; the data may be null.
 */
class ShareTicketResponse(
    context: ResponseContext,
    data: ShareTicketResponseDto?
): BaseApiResponse<ShareTicketResponseDto>(context, data)
