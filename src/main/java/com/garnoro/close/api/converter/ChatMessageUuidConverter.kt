/*
 * Builds a ChatMessageUuidDto from a ChatMessageUuid by copying its uuid. Only the model-to-DTO
 * direction is provided.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.ModelToDtoConverter
import com.garnoro.close.api.dto.ChatMessageUuidDto
import com.garnoro.close.model.transfer.ChatMessageUuid

object ChatMessageUuidConverter : ModelToDtoConverter<ChatMessageUuid, ChatMessageUuidDto>() {

    override fun convertModelToDto(model: ChatMessageUuid): ChatMessageUuidDto =
        ChatMessageUuidDto(
            uuid = model.uuid
        )
}
