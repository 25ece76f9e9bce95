package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.AppUserDto

/**
 * The data of a "setAppUser" reply.
 */
class SetAppUserResponseDto(
    val appUserDto: AppUserDto?,
) : BaseApiResponseDto()
