package com.garnoro.close.api.request

/**
 * The data of a "getOnboardingInformation" request; it has no fields.
 */
class GetOnboardingInformationRequestDto
