package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.PreloadedChatMessageDto

/**
 * The data of a "getPreloadedChatMessages" reply.
 */
class GetPreloadedChatMessagesResponseDto(
    val preloadedChatMessageDtos: List<PreloadedChatMessageDto>?,
) : BaseApiResponseDto()
