package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.AppUserDto

/**
 * The data of a "verifyUser" reply.
 */
class VerifyUserResponseDto(
    val appUserDto: AppUserDto?,
    val token: String?,
) : BaseApiResponseDto()
