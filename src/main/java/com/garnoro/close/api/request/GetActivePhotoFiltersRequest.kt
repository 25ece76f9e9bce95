/*
 * Wraps a photo-filter payload in a request whose context names getActivePhotoFilters; the token
 * is null when the caller omits it.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetActivePhotoFiltersRequest(
    token: String? = null,
    val data: GetActivePhotoFiltersRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getActivePhotoFilters", token))
