/*
 * Hands a ResponseContext and a nullable GetGeofencesResponseDto unchanged to BaseApiResponse,
 * typed on it.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GetGeofencesResponse(
    context: ResponseContext,
    data: GetGeofencesResponseDto?
): BaseApiResponse<GetGeofencesResponseDto>(context, data)
