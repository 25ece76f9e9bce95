/*
 * Binds a related-users payload to a context whose method string is getRelatedUsers; the token is
 * optional and null by default.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetRelatedUsersRequest(
    token: String? = null,
    val data: GetRelatedUsersRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getRelatedUsers", token))
