/*
 * Hands a ResponseContext and a nullable AddGeofenceEventResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddGeofenceEventResponse(
    context: ResponseContext,
    data: AddGeofenceEventResponseDto?
): BaseApiResponse<AddGeofenceEventResponseDto>(context, data)
