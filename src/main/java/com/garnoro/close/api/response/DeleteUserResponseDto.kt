package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "deleteUser" reply; the app reads nothing from it.
 */
class DeleteUserResponseDto : BaseApiResponseDto()
