/*
 * Sends a SetAppUserRequestDto under the setAppUser context name, with an optional token
 * defaulting to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetAppUserRequest(
    token: String? = null,
    val data: SetAppUserRequestDto)
    : BaseApiRequest(RequestContext("setAppUser", token))
