package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.api.dto.SurveyDto

/**
 * The data of a "getSurvey" reply.
 */
class GetSurveyResponseDto(
    val surveyDto: SurveyDto?,
) : BaseApiResponseDto()
