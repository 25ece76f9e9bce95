/*
 * Pairs the preloaded-messages payload with a context naming getPreloadedChatMessages; omitting
 * the token leaves it null in that context.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetPreloadedChatMessagesRequest(
    token: String? = null,
    val data: GetPreloadedChatMessagesRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getPreloadedChatMessages", token))
