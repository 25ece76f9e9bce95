/*
 * Wraps a closer-code payload in a request whose base context names method "getShowsByCloserCode",
 * with an optional token that defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetShowsByCloserCodeRequest(
    token: String? = null,
    val data: GetShowsByCloserCodeRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "getShowsByCloserCode", token = token)
)
