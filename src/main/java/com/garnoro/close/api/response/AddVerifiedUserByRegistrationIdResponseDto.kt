package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "addVerifiedUserByRegistrationId" reply; the app reads nothing from it.
 */
class AddVerifiedUserByRegistrationIdResponseDto : BaseApiResponseDto()
