/*
 * Wraps the chat id payload in a request whose context names clearOpenOrder; the token is
 * optional.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class ClearOpenOrderRequest(
    token: String? = null,
    val data: ClearOpenOrderRequestDto
) : BaseApiRequest(context = RequestContext(method = "clearOpenOrder", token = token))
