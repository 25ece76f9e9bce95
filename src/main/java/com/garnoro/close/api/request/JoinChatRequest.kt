/*
 * Sends a JoinChatRequestDto under method "joinChat" and passes the optional, null-by-default
 * token into the base context.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class JoinChatRequest(
    token: String? = null,
    val data: JoinChatRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "joinChat", token = token)
)
