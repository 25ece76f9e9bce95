package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "removeUserFromChat" reply; the app reads nothing from it.
 */
class RemoveUserFromChatResponseDto : BaseApiResponseDto()
