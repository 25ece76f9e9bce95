/*
 * Sends a MarkChatMessagesAsReadRequestDto under method "markChatMessagesAsRead". Only the context
 * goes to the base class, and data stays a public property.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class MarkChatMessagesAsReadRequest(
    token: String? = null,
    val data: MarkChatMessagesAsReadRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "markChatMessagesAsRead", token = token)
)
