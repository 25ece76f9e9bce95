/*
 * Binds a SetDeviceParametersRequestDto body to the setDeviceParameters context name and an
 * optional token that defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetDeviceParametersRequest(
    token: String? = null,
    val data: SetDeviceParametersRequestDto
)
    : BaseApiRequest(RequestContext("setDeviceParameters", token))
