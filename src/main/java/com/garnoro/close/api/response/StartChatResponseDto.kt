package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "startChat" reply; the app reads nothing from it.
 */
class StartChatResponseDto : BaseApiResponseDto()
