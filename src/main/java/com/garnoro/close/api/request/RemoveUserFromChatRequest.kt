/*
 * Binds a RemoveUserFromChatRequestDto body to the removeUserFromChat context name and an optional
 * token, which is null when omitted.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class RemoveUserFromChatRequest(
    token: String? = null,
    val data: RemoveUserFromChatRequestDto
)
    : BaseApiRequest(RequestContext("removeUserFromChat", token))
