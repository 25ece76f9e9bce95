/*
 * Request body wrapping a single AppUserDto for the setAppUser call.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.AppUserDto

data class SetAppUserRequestDto(
    val appUserDto: AppUserDto
)
