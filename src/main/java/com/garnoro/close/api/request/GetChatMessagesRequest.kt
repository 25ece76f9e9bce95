/*
 * Builds a getChatMessages request context from an optional token and keeps the chat-id payload
 * beside it.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetChatMessagesRequest(
    token: String? = null,
    val data: GetChatMessagesRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getChatMessages", token))
