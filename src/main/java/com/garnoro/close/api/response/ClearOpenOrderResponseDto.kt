package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "clearOpenOrder" reply; the app reads nothing from it.
 */
class ClearOpenOrderResponseDto : BaseApiResponseDto()
