package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "markPreloadedChatMessagesAsReceived" reply; the app reads nothing from it.
 */
class MarkPreloadedChatMessagesAsReceivedResponseDto : BaseApiResponseDto()
