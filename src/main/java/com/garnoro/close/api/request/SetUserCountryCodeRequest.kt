/*
 * Pairs a country-code payload with an optional token, naming the operation setUserCountryCode in
 * its RequestContext.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetUserCountryCodeRequest(
    token: String? = null,
    val data: SetUserCountryCodeRequestDto
) : BaseApiRequest(RequestContext("setUserCountryCode", token))
