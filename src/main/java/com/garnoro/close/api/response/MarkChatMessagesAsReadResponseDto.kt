package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "markChatMessagesAsRead" reply; the app reads nothing from it.
 */
class MarkChatMessagesAsReadResponseDto : BaseApiResponseDto()
