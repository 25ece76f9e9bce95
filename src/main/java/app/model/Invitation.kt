/*
 * Links an invitation to its chat, show, inviting user and purchased collection.
 */
package app.model

data class Invitation (@JvmField val id: Long, @JvmField val chatId: Long, @JvmField val showId: Long, @JvmField val invitedByUserId: Long, @JvmField val purchasedItemCollectionUuid: String)
