/*
 * Converts contacts between ContactDto and the Contact transfer model in both directions. It
 * copies userId, identifier, phoneNumber and nickname one to one, so a round trip gives back the
 * same field values.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.ContactDto
import com.garnoro.close.model.transfer.Contact

object ContactConverter : GenericConverter<Contact, ContactDto>() {

    override fun convertDtoToModel(dto: ContactDto): Contact =
        Contact(
            userId = dto.userId,
            identifier = dto.identifier,
            phoneNumber = dto.phoneNumber,
            nickname = dto.nickname
        )

    override fun convertModelToDto(model: Contact): ContactDto =
        ContactDto(
            userId = model.userId,
            identifier = model.identifier,
            phoneNumber = model.phoneNumber,
            nickname = model.nickname
        )
}
