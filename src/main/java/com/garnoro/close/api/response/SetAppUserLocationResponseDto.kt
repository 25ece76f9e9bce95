package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto

/**
 * The data of a "setAppUserLocation" reply; the app reads nothing from it.
 */
class SetAppUserLocationResponseDto : BaseApiResponseDto()
