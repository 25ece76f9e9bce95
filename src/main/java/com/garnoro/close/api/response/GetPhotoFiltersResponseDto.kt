package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.PhotoFilterDto

/**
 * The data of a "getPhotoFilters" reply.
 */
class GetPhotoFiltersResponseDto(
    val photoFilterDtos: List<PhotoFilterDto>?,
) : BaseApiResponseDto()
