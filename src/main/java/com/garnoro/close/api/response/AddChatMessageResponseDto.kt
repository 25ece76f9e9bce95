package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ChatMessageDto

/**
 * The data of a "addChatMessage" reply.
 */
class AddChatMessageResponseDto(
    val chatMessageDto: ChatMessageDto?,
) : BaseApiResponseDto()
