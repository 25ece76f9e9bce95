/*
 * Pairs a profile-photo payload with an optional token, naming the operation setUserProfilePhoto
 * in its RequestContext.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetUserProfilePhotoRequest(
    token: String? = null,
    val data: SetUserProfilePhotoRequestDto
) : BaseApiRequest(RequestContext("setUserProfilePhoto", token))
