/*
 * Holds a user's id and nickname, with optional phone and profile-image fields.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class UserDto(val id: Long, val nickname: String, val phoneNumberCountryCode: String?, val phoneNumber: String?, val userProfileImageUpdatedAt: Date?)
