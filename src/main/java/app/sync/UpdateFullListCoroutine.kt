package app.sync

import app.model.AppUser
import app.model.Chat
import app.model.LocalChatState
import app.triggers.ImageKey
import app.triggers.ImageType
import app.triggers.MembershipChange

/**
 * Replaces the local chat list with [chats]. Chats that [apiState] has left lose their
 * purchased item collections and message alarms; local chats missing from [chats] are deleted.
 */
class UpdateFullListCoroutine(
    private val manager: ChatSyncManager,
    private val chats: List<Chat>,
    private val apiState: AppUser?
) {
    suspend fun run() {
        // Chats whose user ids lack the current user's server id count as left; a null user
        // therefore leaves every chat unless the list holds null.
        val leftMembershipChange = MembershipChange.REMOVED
        // Every local chat found in the new list is removed from this map, so what remains
        // afterwards are chats to delete.
        val localChatsMap = manager.chatDao.getAll().filterNotNull().associateBy { it.id }.toMutableMap()

        chats.forEach { chat ->

            val membershipChange = if (!chat.userIds.contains(apiState?.userId)) {
                leftMembershipChange
            } else {
                MembershipChange.JOINED
            }

            var localChatState = manager.localChatStateDao.findById(chat.id)
                ?: LocalChatState(chatId = chat.id)

            // Compares with the stored state before overwriting it, so cleanup only runs on the
            // transition to left, not on every sync.
            val membershipChanged = localChatState.chatPresenceState != membershipChange

            localChatState = localChatState.copy(
                chatPresenceState = membershipChange,
                notDownloadedChatMessages = chat.unreadMessages
            )

            val localChat = localChatsMap.remove(chat.id)

            if (localChat != null) {
                manager.localChatStateDao.insert(localChatState)
                if (localChat != chat) {
                    manager.chatDao.update(chat)
                    // A changed show makes the cached background and cover of the new show id
                    // stale, so both are dropped.
                    if (localChat.showId != chat.showId) {
                        manager.imageService.deleteImageDataIfExists(
                            ImageKey(ImageType.SHOW_BACKGROUND, chat.showId)
                        )

                        manager.imageService.deleteImageDataIfExists(
                            ImageKey(ImageType.SHOW_COVER, chat.showId)
                        )
                    }
                }

                if (membershipChanged && (membershipChange == leftMembershipChange)) {
                    val purchasedItemCollectionService = manager.purchasedItemCollectionService
                    manager.chatMessageDao.findByGroup(chat.id).forEach { chatMessage ->
                        val uuid = chatMessage.uuid
                        val localPurchasedItemCollectionFull =
                            purchasedItemCollectionService.purchasedItemCollectionDao
                                .findFullPurchase(uuid)

                        localPurchasedItemCollectionFull?.purchasedItemCollectionFullList
                            ?.forEach { localPurchasedItemCollection ->
                                purchasedItemCollectionService.clearCachedImages(
                                    localPurchasedItemCollection
                                )
                                for (purchasedItem in localPurchasedItemCollection.purchasedItems) {
                                    // Only items with type code 1402 are deleted; other items keep
                                    // the collection alive.
                                    if (purchasedItem.purchasedItem.typeCode == 1402L) {
                                        purchasedItemCollectionService.purchasedItemCollectionDao
                                            .deleteItem(purchasedItem.purchasedItem)
                                    }
                                }
                                // The collection is read again because the deletes above change
                                // its items.
                                val purchasedItemCollectionForAlterQuery =
                                    purchasedItemCollectionService.purchasedItemCollectionDao
                                        .getPurchaseFull(localPurchasedItemCollection.purchasedItemCollection.uuid)
                                purchasedItemCollectionForAlterQuery?.let {
                                    // The collection and its chat message are removed only once no
                                    // item is left.
                                    if (purchasedItemCollectionForAlterQuery.purchasedItems.isEmpty()) {
                                        purchasedItemCollectionService
                                            .deleteByChatMessageUuid(uuid)
                                        manager.chatMessageDao.deleteByUuid(chatMessage.uuid)
                                    }
                                }
                            }
                    }
                    manager.cancelMessageAlarms(chat.id)
                }
            } else {
                manager.chatDao.insert(chat)
                manager.localChatStateDao.insert(localChatState)
            }
        }

        // Deleted chats also get their alarms cancelled.
        if (localChatsMap.isNotEmpty()) {
            // local chats that are no longer in the list get deleted
            localChatsMap.values.forEach {
                manager.chatDao.delete(it)
                manager.cancelMessageAlarms(it.id)
            }
        }
    }
}
