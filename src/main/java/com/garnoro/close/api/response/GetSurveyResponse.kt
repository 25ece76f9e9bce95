package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getSurvey"; the data may be null.
 */
class GetSurveyResponse(
    context: ResponseContext,
    data: GetSurveyResponseDto?
): BaseApiResponse<GetSurveyResponseDto>(context, data)
