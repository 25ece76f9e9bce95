/*
 * Pairs a photo-filter query payload with a context naming getPhotoFilters and an optional token
 * that is null by default.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetPhotoFiltersRequest(
    token: String? = null,
    val data: GetPhotoFiltersRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getPhotoFilters", token))
