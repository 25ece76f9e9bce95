/*
 * Sends a PhoneContact to the API as a DTO that carries only its phone number, passed through
 * unchanged.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.ModelToDtoConverter
import com.garnoro.close.api.dto.PhoneContactDto
import com.garnoro.close.model.transfer.PhoneContact

object PhoneContactConverter : ModelToDtoConverter<PhoneContact, PhoneContactDto>() {
    override fun convertModelToDto(model: PhoneContact) = PhoneContactDto(model.phoneNumber)
}
