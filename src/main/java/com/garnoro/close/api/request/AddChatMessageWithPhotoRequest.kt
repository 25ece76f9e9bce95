/*
 * Wraps an AddChatMessageWithPhotoRequestDto and passes a RequestContext named
 * "addChatMessageWithPhoto" with an optional token, null by default, to BaseApiRequest.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddChatMessageWithPhotoRequest(
    token: String? = null,
    val data: AddChatMessageWithPhotoRequestDto
) : BaseApiRequest(
    context = RequestContext("addChatMessageWithPhoto", token)
)
