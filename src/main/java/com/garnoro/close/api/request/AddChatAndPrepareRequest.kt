/*
 * Wraps an AddChatAndPrepareRequestDto and passes a RequestContext named "addChatAndPrepare" with
 * an optional token, null by default, to BaseApiRequest.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddChatAndPrepareRequest(
    token: String? = null,
    val data: AddChatAndPrepareRequestDto
) : BaseApiRequest(
    context = RequestContext("addChatAndPrepare", token)
)
