/*
 * Wraps a show-flow storage payload and an optional token, naming the operation
 * setShowFlowStorageValues in its RequestContext.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetShowFlowStorageValuesRequest(
    token: String? = null,
    val data: SetShowFlowStorageValuesRequestDto
) : BaseApiRequest(RequestContext("setShowFlowStorageValues", token))
