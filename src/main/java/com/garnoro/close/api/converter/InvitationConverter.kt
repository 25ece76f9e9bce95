/*
 * Copies the five invitation fields between Invitation and InvitationDto in both directions,
 * unchanged. Both constructors take the fields in the same positional order, so a round trip gives
 * back the same values.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.InvitationDto
import app.model.Invitation

object InvitationConverter : GenericConverter<Invitation, InvitationDto>() {

    override fun convertDtoToModel(dto: InvitationDto): Invitation {
        return Invitation(dto.id, dto.chatId, dto.showId, dto.invitedByUserId,
          dto.purchasedItemCollectionUuid)
    }

    override fun convertModelToDto(model: Invitation): InvitationDto {
        return InvitationDto(
            model.id,
            model.chatId,
            model.showId,
            model.invitedByUserId,
            model.purchasedItemCollectionUuid
        )
    }

}
