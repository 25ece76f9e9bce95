package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ChatDto

/**
 * The data of a "joinChat" reply.
 */
class JoinChatResponseDto(
    val chatDto: ChatDto?,
) : BaseApiResponseDto()
