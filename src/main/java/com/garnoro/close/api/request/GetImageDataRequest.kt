/*
 * Wraps an image lookup payload in a request context named getImageData and passes the optional
 * token through.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetImageDataRequest(
    token: String? = null,
    val data: GetImageDataRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getImageData", token))
