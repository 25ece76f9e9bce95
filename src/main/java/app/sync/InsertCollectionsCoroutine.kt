package app.sync

import app.model.full.PurchasedItemCollectionFull

/**
 * Persists a list of [PurchasedItemCollectionFull] instances in the database.
 */
internal class InsertCollectionsCoroutine(
    private val collections: List<PurchasedItemCollectionFull>,
    private val service: PurchasedItemStore
) {
    /**
     * Upserts every collection through [PurchasedItemStore.upsertPurchasedItemCollection].
     */
    suspend fun run() {
        // Collections are upserted one at a time in list order; an exception stops the remaining
        // ones.
        collections.forEach { collection ->
            service.upsertPurchasedItemCollection(collection)
        }
    }
}
