/*
 * Wraps a RevokeShareLinkRequestDto in a request whose context is named revokeShareLink, passing
 * along the optional token.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class RevokeShareLinkRequest(
    token: String? = null,
    val data: RevokeShareLinkRequestDto
)
    : BaseApiRequest(RequestContext("revokeShareLink", token))
