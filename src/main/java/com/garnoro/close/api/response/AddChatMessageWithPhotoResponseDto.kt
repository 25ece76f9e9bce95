package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ChatMessageDto

/**
 * The data of a "addChatMessageWithPhoto" reply.
 */
class AddChatMessageWithPhotoResponseDto(
    val chatMessageDto: ChatMessageDto?,
) : BaseApiResponseDto()
