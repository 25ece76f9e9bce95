/*
 * Upserts a purchased item collection and links it to an owner uuid, adding the link line only if
 * that pair is not already stored.
 */
package app.sync

import app.model.ChatMessagePurchasedItemCollection
import app.model.full.PurchasedItemCollectionFull

class PurchasedItemInsert (private val purchasedItemStore: PurchasedItemStore,
                                    private val purchasedItemCollection: PurchasedItemCollectionFull,
                                    private val ownerUuid: String) {
    suspend fun insert() {
        val newId = purchasedItemStore.upsertPurchasedItemCollection(purchasedItemCollection)
        // The lookup by owner and returned id keeps repeated inserts from duplicating the link.
        if (purchasedItemStore.purchasedItemCollectionDao.findLineByKeys(ownerUuid, newId) == null) {
            purchasedItemStore.purchasedItemCollectionDao.insertLine(ChatMessagePurchasedItemCollection(ownerUuid, newId))
        }
    }
}
