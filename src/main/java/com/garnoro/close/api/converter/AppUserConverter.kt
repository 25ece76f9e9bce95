/*
 * Copies the same eight app user fields one to one between the API DTO and the transfer model, in
 * both directions and without checks. It extends no base converter, so callers use these two
 * functions directly.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.dto.AppUserDto
import com.garnoro.close.model.transfer.AppUserTransfer

object AppUserConverter {

    fun convertDtoToModel(dto: AppUserDto): AppUserTransfer =
        AppUserTransfer(
            id = dto.id,
            nickname = dto.nickname,
            dateOfBirth = dto.dateOfBirth,
            countryCode = dto.countryCode,
            phoneNumberCountryCode = dto.phoneNumberCountryCode,
            phoneNumber = dto.phoneNumber,
            preferredLanguages = dto.preferredLanguages,
            publicId = dto.publicId
        )

    /**
     * Mirror of convertDtoToModel; keep both field lists in step when either type gains a field.
     */
    fun convertModelToDto(model: AppUserTransfer) = AppUserDto(
        id = model.id,
        nickname = model.nickname,
        dateOfBirth = model.dateOfBirth,
        countryCode = model.countryCode,
        phoneNumberCountryCode = model.phoneNumberCountryCode,
        phoneNumber = model.phoneNumber,
        preferredLanguages = model.preferredLanguages,
        publicId = model.publicId
    )
}
