/*
 * Binds a GetGeofencesRequestDto payload to a context whose method string is getGeofences, with an
 * optional token.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetGeofencesRequest(
    token: String? = null,
    val data: GetGeofencesRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getGeofences", token))
