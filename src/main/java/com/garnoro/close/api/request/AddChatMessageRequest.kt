/*
 * Pairs an AddChatMessageRequestDto with a RequestContext named "addChatMessage". The token is
 * optional and defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddChatMessageRequest(
    token: String? = null,
    val data: AddChatMessageRequestDto
) : BaseApiRequest(
    context = RequestContext("addChatMessage", token)
)
