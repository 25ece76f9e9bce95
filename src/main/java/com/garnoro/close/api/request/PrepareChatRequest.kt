/*
 * Sends a PrepareChatRequestDto under the context name prepareChat, with a token that defaults to
 * null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class PrepareChatRequest(
    token: String? = null,
    val data: PrepareChatRequestDto
) : BaseApiRequest(RequestContext("prepareChat", token))
