/*
 * Carries a phone number and the verification code entered for it.
 */
package com.garnoro.close.model.transfer

data class VerifyUser(
    val phoneNumber: String,
    val verificationCode: String
)
