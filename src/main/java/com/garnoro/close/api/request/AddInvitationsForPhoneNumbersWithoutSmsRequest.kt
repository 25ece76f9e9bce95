/*
 * Wraps an AddInvitationsForPhoneNumbersWithoutSmsRequestDto with a RequestContext named
 * "addInvitationsForPhoneNumbersWithoutSms". The token is optional and defaults to null. Only the
 * context name differs from the phone-number invitation request.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddInvitationsForPhoneNumbersWithoutSmsRequest(
    token: String? = null,
    val data: AddInvitationsForPhoneNumbersWithoutSmsRequestDto
) : BaseApiRequest(
    context = RequestContext(
        "addInvitationsForPhoneNumbersWithoutSms",
        token
    )
)
