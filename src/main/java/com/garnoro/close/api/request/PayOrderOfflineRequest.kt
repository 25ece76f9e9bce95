/*
 * Pairs a PayOrderOfflineRequestDto body with a request context named payOrderOffline and an
 * optional token that defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class PayOrderOfflineRequest(
    token: String? = null,
    val data: PayOrderOfflineRequestDto)
    : BaseApiRequest(RequestContext("payOrderOffline", token))
