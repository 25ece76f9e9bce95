/*
 * Wraps an AddChatAndJoinRequestDto and passes a RequestContext named "addChatAndJoin" with an
 * optional token, null by default, to BaseApiRequest.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddChatAndJoinRequest(
    token: String? = null,
    val data: AddChatAndJoinRequestDto
) : BaseApiRequest(
    context = RequestContext("addChatAndJoin", token)
)
