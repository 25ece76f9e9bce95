package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "revokeShareLink" reply; the app reads nothing from it.
 */
class RevokeShareLinkResponseDto : BaseApiResponseDto()
