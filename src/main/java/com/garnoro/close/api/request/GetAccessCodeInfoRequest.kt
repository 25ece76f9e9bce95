/*
 * Pairs an access-code payload with a request context that names the getAccessCodeInfo method and
 * carries an optional token.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetAccessCodeInfoRequest(
    token: String? = null,
    val data: GetAccessCodeInfoRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getAccessCodeInfo", token))
