/*
 * Wraps the unverified-user payload in a request whose context names addUnverifiedUser; the token
 * may be omitted.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddUnverifiedUserRequest(
    token: String? = null,
    val data: AddUnverifiedUserRequestDto
) : BaseApiRequest(context = RequestContext(method = "addUnverifiedUser", token = token))
