/*
 * Wraps a StartChatRequestDto in a "startChat" request context, with an optional token that
 * defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class StartChatRequest(
    token: String? = null,
    val data: StartChatRequestDto
): BaseApiRequest(RequestContext("startChat", token))
