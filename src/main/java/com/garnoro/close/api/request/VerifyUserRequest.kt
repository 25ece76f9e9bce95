/*
 * Wraps a VerifyUserRequestDto in a "verifyUser" request context, with an optional token that
 * defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class VerifyUserRequest(
    token: String? = null,
    val data: VerifyUserRequestDto
): BaseApiRequest(RequestContext("verifyUser", token))
