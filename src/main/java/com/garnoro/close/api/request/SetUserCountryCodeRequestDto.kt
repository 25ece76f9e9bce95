/*
 * Payload holding the user's country code as one plain string.
 */
package com.garnoro.close.api.request

data class SetUserCountryCodeRequestDto(
    val countryCode: String
)
