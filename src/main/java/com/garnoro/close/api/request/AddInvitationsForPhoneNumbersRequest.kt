/*
 * Wraps an AddInvitationsForPhoneNumbersRequestDto with a RequestContext named
 * "addInvitationsForPhoneNumbers". The token is optional and defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddInvitationsForPhoneNumbersRequest(
    token: String? = null,
    val data: AddInvitationsForPhoneNumbersRequestDto
) : BaseApiRequest(
    context = RequestContext("addInvitationsForPhoneNumbers", token)
)
