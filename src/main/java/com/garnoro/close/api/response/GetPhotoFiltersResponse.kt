package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getPhotoFilters"; the data may be null.
 */
class GetPhotoFiltersResponse(
    context: ResponseContext,
    data: GetPhotoFiltersResponseDto?
): BaseApiResponse<GetPhotoFiltersResponseDto>(context, data)
