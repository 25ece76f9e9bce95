/*
 * Hands a ResponseContext and a nullable AddSurveyAnswersResponseDto unchanged to BaseApiResponse,
 * typed on that DTO.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class AddSurveyAnswersResponse(
    context: ResponseContext,
    data: AddSurveyAnswersResponseDto?
): BaseApiResponse<AddSurveyAnswersResponseDto>(context, data)
