package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.UserDto

/**
 * The data of a "getRelatedUsers" reply.
 */
class GetRelatedUsersResponseDto(
    val userDtos: List<UserDto>,
) : BaseApiResponseDto()
