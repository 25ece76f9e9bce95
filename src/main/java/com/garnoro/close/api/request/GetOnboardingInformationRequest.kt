/*
 * Pairs an onboarding payload with the getOnboardingInformation method name and a token that is
 * null when the caller omits it.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.base.BaseApiRequest
import com.garnoro.close.api.base.RequestContext

class GetOnboardingInformationRequest(
    token: String? = null,
    val data: GetOnboardingInformationRequestDto,
) : BaseApiRequest(context = RequestContext(method = "getOnboardingInformation", token))
