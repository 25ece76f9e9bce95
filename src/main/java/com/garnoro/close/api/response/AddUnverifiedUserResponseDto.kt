package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "addUnverifiedUser" reply; the app reads nothing from it.
 */
class AddUnverifiedUserResponseDto : BaseApiResponseDto()
