package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

/**
 * The reply to "getOnboardingInformation"; the data may be null.
 */
class GetOnboardingInformationResponse(
    context: ResponseContext,
    data: GetOnboardingInformationResponseDto?
): BaseApiResponse<GetOnboardingInformationResponseDto>(context, data)
