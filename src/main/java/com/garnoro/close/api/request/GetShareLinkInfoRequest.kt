/*
 * Binds a share-link lookup payload to a context naming getShareLinkInfo, with an optional token
 * that defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetShareLinkInfoRequest(
    token: String? = null,
    val data: GetShareLinkInfoRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getShareLinkInfo", token))
