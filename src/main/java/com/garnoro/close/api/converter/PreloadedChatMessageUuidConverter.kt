/*
 * Wraps a preloaded message's uuid, unchanged, into a PreloadedChatMessageIdDto for the API.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.ModelToDtoConverter
import com.garnoro.close.api.dto.PreloadedChatMessageIdDto
import com.garnoro.close.model.transfer.PreloadedChatMessageUuid

object PreloadedChatMessageUuidConverter : ModelToDtoConverter<PreloadedChatMessageUuid,
        PreloadedChatMessageIdDto>() { override fun convertModelToDto(model: PreloadedChatMessageUuid) = PreloadedChatMessageIdDto(model.uuid) }
