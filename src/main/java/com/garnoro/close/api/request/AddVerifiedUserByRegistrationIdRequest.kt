/*
 * Builds an addVerifiedUserByRegistrationId request around its payload.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

/**
 * Token defaults to null, so a caller that has no token can still build this request.
 */
class AddVerifiedUserByRegistrationIdRequest(
    token: String? = null,
    val data: AddVerifiedUserByRegistrationIdRequestDto
) : BaseApiRequest(context = RequestContext(method = "addVerifiedUserByRegistrationId", token = token))
