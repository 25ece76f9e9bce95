/*
 * Sends a GetSurveyRequestDto under method "getSurvey" and passes the optional, null-by-default
 * token into the base context.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetSurveyRequest(
    token: String? = null,
    val data: GetSurveyRequestDto,
) : BaseApiRequest(
    context = RequestContext(method = "getSurvey", token = token)
)
