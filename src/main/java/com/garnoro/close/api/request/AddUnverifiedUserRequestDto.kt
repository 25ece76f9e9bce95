/*
 * The phone is given as separate countryCode and phoneNumber strings, and nickname may be null.
 */
package com.garnoro.close.api.request

data class AddUnverifiedUserRequestDto(
    val countryCode: String,
    val phoneNumber: String,
    val nickname: String?
)
