/*
 * Pairs a MarkChatMessagesAsReceivedRequestDto payload with a base context that names method
 * "markChatMessagesAsReceived" and takes an optional token, null by default.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class MarkChatMessagesAsReceivedRequest(
    token: String? = null,
    val data: MarkChatMessagesAsReceivedRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "markChatMessagesAsReceived", token = token)
)
