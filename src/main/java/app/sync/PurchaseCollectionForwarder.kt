package app.sync

import app.model.full.PurchasedItemCollectionFull

/**
 * Passes the purchased item collection on to [onPurchased].
 */
class PurchaseCollectionForwarder(private val onPurchased: (PurchasedItemCollectionFull) -> Unit) :
    (PurchasedItemCollectionFull) -> Unit {
    override fun invoke(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        // Adds no work of its own. The collection reaches onPurchased unchanged.
        onPurchased(purchasedItemCollectionFull)
    }
}
