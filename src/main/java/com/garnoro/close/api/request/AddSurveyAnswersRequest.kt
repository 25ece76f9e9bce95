/*
 * Pairs the survey answers payload with a context naming addSurveyAnswers and an optional token,
 * which defaults to null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class AddSurveyAnswersRequest(
    token: String? = null,
    val data: AddSurveyAnswersRequestDto
) : BaseApiRequest(context = RequestContext(method = "addSurveyAnswers", token = token))
