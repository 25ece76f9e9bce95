/*
 * Wraps and unwraps a single userId value between UserIdDto and the transfer-model UserId, in both
 * directions.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.UserIdDto
import com.garnoro.close.model.transfer.UserId

object UserIdConverter: GenericConverter<UserId, UserIdDto>() {
    override fun convertDtoToModel(dto: UserIdDto): UserId =
        UserId(
            userId = dto.userId
        )

    override fun convertModelToDto(model: UserId): UserIdDto =
        UserIdDto(
            userId = model.userId
        )
}
