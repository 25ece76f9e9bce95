/*
 * Holds a chat's data, referring to its show, admin and members only by id.
 */
package com.garnoro.close.api.dto

/**
 * Invitees appear as user ids or as PhoneContactDto entries.
 */
data class ChatDto(val id: Long,
                   val showId: Long,
                   val adminUserId: Long,
                   val unreadMessages: Long,
                   val userIds: List<Long>,
                   val invitedUserIds: List<Long>,
                   val invitedPhoneNumbers: List<PhoneContactDto>,
                   val publicId: String)
