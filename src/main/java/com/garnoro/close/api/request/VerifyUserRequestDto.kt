/*
 * Payload pairing a phone number with a verification code, both required strings.
 */
package com.garnoro.close.api.request

data class VerifyUserRequestDto(
    val phoneNumber: String,
    val verificationCode: String
)
