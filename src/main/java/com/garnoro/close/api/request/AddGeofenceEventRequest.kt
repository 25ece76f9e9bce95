/*
 * Wraps an AddGeofenceEventRequestDto and passes a RequestContext named "addGeofenceEvent" with an
 * optional token, null by default, to BaseApiRequest.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddGeofenceEventRequest(
    token: String? = null,
    val data: AddGeofenceEventRequestDto
) : BaseApiRequest(
    context = RequestContext("addGeofenceEvent", token)
)
