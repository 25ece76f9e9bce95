package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.GeofenceDto

/**
 * The data of a "getGeofences" reply.
 */
class GetGeofencesResponseDto(
    val geofenceDtos: List<GeofenceDto>?,
) : BaseApiResponseDto()
