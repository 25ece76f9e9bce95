/*
 * Pairs a location body with the setAppUserLocation context name, and the token is optional and
 * defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetAppUserLocationRequest(
    token: String? = null,
    val data: SetAppUserLocationRequestDto)
    : BaseApiRequest(RequestContext("setAppUserLocation", token))
