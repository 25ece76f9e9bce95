/*
 * Wraps the invitation id payload in a request whose context names deleteInvitation; the token
 * defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class DeleteInvitationRequest(
    token: String? = null,
    val data: DeleteInvitationRequestDto
) : BaseApiRequest(context = RequestContext(method = "deleteInvitation", token = token))
