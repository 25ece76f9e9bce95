/*
 * Wraps a StartPaymentSessionRequestDto in a "startPaymentSession" context; this token is set
 * apart from the payload's own token field.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class StartPaymentSessionRequest(
    token: String? = null,
    val data: StartPaymentSessionRequestDto
): BaseApiRequest(RequestContext("startPaymentSession", token))
