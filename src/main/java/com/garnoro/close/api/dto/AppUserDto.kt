/*
 * Holds a user's profile; as a data class, equality and copy use all eight fields.
 */
package com.garnoro.close.api.dto

import java.util.Date

/**
 * Birth date, country and phone values are nullable.
 */
data class AppUserDto(val id: Long,
                      val nickname: String,
                      val dateOfBirth: Date?,
                      val countryCode: String?,
                      val phoneNumberCountryCode: String?,
                      val phoneNumber: String?,
                      val preferredLanguages: List<String>,
                      val publicId: String)
