package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "setUserProfilePhoto"; the data may be null.
 */
class SetUserProfilePhotoResponse(
    context: ResponseContext,
    data: SetUserProfilePhotoResponseDto?
): BaseApiResponse<SetUserProfilePhotoResponseDto>(context, data)
