package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "setShowFlowStorageValues" reply; the app reads nothing from it.
 */
class SetShowFlowStorageValuesResponseDto : BaseApiResponseDto()
