/*
 * Binds a home-space payload to a context naming getHomeSpace; callers may omit the token, which
 * leaves it null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetHomeSpaceRequest(
    token: String? = null,
    val data: GetHomeSpaceRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getHomeSpace", token))
