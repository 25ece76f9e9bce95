package app.model

import java.util.Date

/**
 * The phone country code and number are each nullable on their own.
 */
data class User(
    val id: Long,
    val nickname: String,

    val phoneNumberCountryCode: String?,
    val phoneNumber: String?,

    val userProfileImageUpdatedAt: Date?,
)
