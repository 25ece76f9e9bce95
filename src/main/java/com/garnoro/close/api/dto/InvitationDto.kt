/*
 * Links one invitation to its chat, show, inviting user and purchased item collection.
 */
package com.garnoro.close.api.dto

data class InvitationDto (
    val id: Long,
    val chatId: Long,
    val showId: Long,
    val invitedByUserId: Long,
    val purchasedItemCollectionUuid: String
)
