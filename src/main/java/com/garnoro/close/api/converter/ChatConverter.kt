/*
 * Converts chats between ChatDto and the app's Chat model in both directions through the
 * GenericConverter overrides. Most fields are copied as they are. Invited phone numbers differ in
 * shape: they are PhoneContactDto objects in the DTO and plain phone number values in the model.
 */
package com.garnoro.close.api.converter

import app.model.Chat
import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.ChatDto
import com.garnoro.close.api.dto.PhoneContactDto

object ChatConverter : GenericConverter<Chat, ChatDto>() {

    override fun convertDtoToModel(dto: ChatDto): Chat =
        Chat(
            id = dto.id,
            showId = dto.showId,
            adminUserId = dto.adminUserId,
            unreadMessages = dto.unreadMessages,
            userIds = dto.userIds,
            invitedUserIds = dto.invitedUserIds,
            invitedPhoneNumbers = dto.invitedPhoneNumbers.map { it.phoneNumber },
            publicId = dto.publicId
        )

    /**
     * Rebuilds each invited contact from its phone number alone through PhoneContactDto(it); map
     * keeps the list order.
     */
    override fun convertModelToDto(model: Chat): ChatDto =
        ChatDto(
            id = model.id,
            showId = model.showId,
            adminUserId = model.adminUserId,
            unreadMessages = model.unreadMessages,
            userIds = model.userIds,
            invitedUserIds = model.invitedUserIds,
            invitedPhoneNumbers = model.invitedPhoneNumbers.map { PhoneContactDto(it) },
            publicId = model.publicId
        )
}
