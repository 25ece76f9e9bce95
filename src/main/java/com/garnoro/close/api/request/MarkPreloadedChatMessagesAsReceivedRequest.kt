/*
 * Wraps a preloaded-message receipt body in a request whose context names the
 * markPreloadedChatMessagesAsReceived operation and carries an optional token that defaults to
 * null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class MarkPreloadedChatMessagesAsReceivedRequest(
    token: String? = null,
    val data: MarkPreloadedChatMessagesAsReceivedRequestDto
)
    : BaseApiRequest(RequestContext("markPreloadedChatMessagesAsReceived", token))
