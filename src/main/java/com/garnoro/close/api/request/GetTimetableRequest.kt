/*
 * Sends a GetTimetableRequestDto under method "getTimetable" and passes the optional,
 * null-by-default token into the base context.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetTimetableRequest(
    token: String? = null,
    val data: GetTimetableRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "getTimetable", token = token)
)
