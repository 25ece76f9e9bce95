/*
 * Carries one show's data for the API: identifiers, a schedule with start, end and time zone,
 * venue, opt-in, opt-out and SMS texts, chat colours, nested UI settings and attached images.
 */
package com.garnoro.close.api.dto

import java.util.Date

data class ShowDto(
    val id: Long,
    val publisherId: Long,
    val name: String,
    val eventType: String,
    val chatNickname: String,
    val startDateTime: Date,
    val endDateTime: Date,
    val displayStartDateTime: Boolean,
    val timeZone: String,
    val venue: String,
    val optInText: String,
    val optOutText: String,
    val useServerSms: Boolean,
    val smsInvitationMessage: String,
    val chatMessageBackgroundColor: String,
    val chatMessageTextColor: String,
    val uiSettings: ShowUISettingsDto,
    val publicId: String,
    val images: List<PublicImageDto>
)
