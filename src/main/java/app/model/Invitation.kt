package app.model

/**
 * Links a chat, show and inviting user to one purchased item collection uuid.
 */
data class Invitation (val id: Long, val chatId: Long, val showId: Long, val invitedByUserId: Long, val purchasedItemCollectionUuid: String)
