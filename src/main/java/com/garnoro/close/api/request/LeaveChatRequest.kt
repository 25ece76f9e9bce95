/*
 * Sends a LeaveChatRequestDto under method "leaveChat" and passes the optional, null-by-default
 * token into the base context.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class LeaveChatRequest(
    token: String? = null,
    val data: LeaveChatRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "leaveChat", token = token)
)
