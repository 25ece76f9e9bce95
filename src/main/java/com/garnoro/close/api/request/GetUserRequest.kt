/*
 * Sends a GetUserRequestDto under method "getUser" and passes the optional, null-by-default token
 * into the base context.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetUserRequest(
    token: String? = null,
    val data: GetUserRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "getUser", token = token)
)
