/*
 * Carries one user's profile values; birth date, country and phone fields may be null.
 */
package com.garnoro.close.model.transfer

import java.util.Date

data class AppUserTransfer(
    val id: Long,
    val nickname: String,
    val dateOfBirth: Date?,
    val countryCode: String?,
    val phoneNumberCountryCode: String?,
    val phoneNumber: String?,
    var preferredLanguages: List<String>,
    var publicId: String
)
