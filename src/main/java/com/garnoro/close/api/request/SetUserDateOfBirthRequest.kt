/*
 * Pairs a date-of-birth payload with an optional token, naming the operation setUserDateOfBirth in
 * its RequestContext.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class SetUserDateOfBirthRequest(
    token: String? = null,
    val data: SetUserDateOfBirthRequestDto
) : BaseApiRequest(RequestContext("setUserDateOfBirth", token))
