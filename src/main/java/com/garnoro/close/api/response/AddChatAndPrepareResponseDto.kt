package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "addChatAndPrepare" reply; the app reads nothing from it.
 */
class AddChatAndPrepareResponseDto : BaseApiResponseDto()
