/*
 * Immutable user record; the phone details and the profile image update time may be absent.
 */
package app.model

import java.util.Date

data class User(
    @JvmField val userId: Long,
    @JvmField
    val nickname: String,

    @JvmField
    val phoneNumberCountryCode: String?,
    @JvmField
    val phoneNumber: String?,

    @JvmField
    val userProfileImageUpdatedAt: Date?,
)
