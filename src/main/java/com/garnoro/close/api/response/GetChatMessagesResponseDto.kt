package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ChatMessageDto

/**
 * The data of a "getChatMessages" reply.
 */
class GetChatMessagesResponseDto(
    val chatMessageDtos: List<ChatMessageDto>,
    val updatedChatMessageDtos: List<ChatMessageDto>,
    val deletedChatMessageDtos: List<ChatMessageDto>,
) : BaseApiResponseDto()
