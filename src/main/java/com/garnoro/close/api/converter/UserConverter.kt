/*
 * Converts users in both directions between UserDto and User, copying the nickname, phone country
 * code, phone number and profile image update time.
 */
package com.garnoro.close.api.converter

import app.model.User
import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.UserDto

object UserConverter : GenericConverter<User, UserDto>() {
    /**
     * The DTO's id becomes the model's userId, and it is turned back into id on the way out. A
     * round trip therefore keeps every field.
     */
    override fun convertDtoToModel(dto: UserDto): User =
        User(
            userId = dto.id,
            nickname = dto.nickname,

            phoneNumberCountryCode = dto.phoneNumberCountryCode,
            phoneNumber = dto.phoneNumber,

            userProfileImageUpdatedAt = dto.userProfileImageUpdatedAt
        )

    override fun convertModelToDto(model: User): UserDto =
        UserDto(
            id = model.userId,
            nickname = model.nickname,

            phoneNumberCountryCode = model.phoneNumberCountryCode,
            phoneNumber = model.phoneNumber,

            userProfileImageUpdatedAt = model.userProfileImageUpdatedAt
        )
}
