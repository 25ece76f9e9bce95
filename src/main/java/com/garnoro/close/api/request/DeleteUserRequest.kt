/*
 * Wraps the deletion reason payload in a request whose context names deleteUser; the token is
 * optional.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class DeleteUserRequest(
    token: String? = null,
    val data: DeleteUserRequestDto
) : BaseApiRequest(context = RequestContext(method = "deleteUser", token = token))
