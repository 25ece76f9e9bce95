/*
 * Wraps a ShareTicketRequestDto in a "shareTicket" request context, with an optional token that
 * defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class ShareTicketRequest(
    token: String? = null,
    val data: ShareTicketRequestDto
): BaseApiRequest(RequestContext("shareTicket", token))
