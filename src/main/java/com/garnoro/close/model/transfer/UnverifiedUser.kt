/*
 * Holds a phone number split into country code and number, plus an optional nickname.
 */
package com.garnoro.close.model.transfer

data class UnverifiedUser(
    val phoneNumberCountryCode: String,
    val phoneNumber: String,
    val nickname: String?
)
