package app.sync

import app.model.full.PurchasedItemCollectionFull

/**
 * Stores the purchased item collection in the background, then passes it to [onPurchased].
 */
class PurchaseCollectionCallback(
    private val purchaseService: PurchasedItemStore,
    private val itemName: String,
    private val onPurchased: (PurchasedItemCollectionFull)-> Unit
): (PurchasedItemCollectionFull)-> Unit {
    /**
     * The item name goes to PurchasedItemInsert together with the collection. onPurchased gets the
     * same collection object.
     */
    override fun invoke(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        androidx.lifecycle.p0_2.w0(
            ci.l0_2.c,
            ci.d0_2.a,
            PurchasedItemInsert(
            purchaseService,
            purchasedItemCollectionFull,
            itemName,
            null
        )
        )

        // This runs after the insert is handed off above, on the calling thread.
        onPurchased(purchasedItemCollectionFull)
    }
}
