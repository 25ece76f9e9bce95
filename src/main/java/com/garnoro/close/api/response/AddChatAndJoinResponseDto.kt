package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.ChatDto

/**
 * The data of a "addChatAndJoin" reply.
 */
class AddChatAndJoinResponseDto(
    val chatDto: ChatDto?,
) : BaseApiResponseDto()
