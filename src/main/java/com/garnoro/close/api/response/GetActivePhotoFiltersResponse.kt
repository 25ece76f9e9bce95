/*
 * Hands a ResponseContext and a nullable GetActivePhotoFiltersResponseDto unchanged to
 * BaseApiResponse, typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class GetActivePhotoFiltersResponse(
    context: ResponseContext,
    data: GetActivePhotoFiltersResponseDto?
): BaseApiResponse<GetActivePhotoFiltersResponseDto>(context, data)
