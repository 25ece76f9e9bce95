/*
 * Saves a purchased item collection under a name on an IO coroutine while handing it straight on
 * to a listener.
 */
package app.sync

import app.model.full.PurchasedItemCollectionFull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stores the purchased item collection in the background, then passes it to [onPurchased].
 */
class PurchaseCollectionCallback(
    private val purchaseService: PurchasedItemStore,
    private val itemName: String,
    private val onPurchased: (PurchasedItemCollectionFull)-> Unit
): (PurchasedItemCollectionFull)-> Unit {
    override fun invoke(purchasedItemCollectionFull: PurchasedItemCollectionFull) {
        GlobalScope.launch(Dispatchers.IO) {
            PurchasedItemInsert(
            purchaseService,
            purchasedItemCollectionFull,
            itemName
        ).insert()
        }

        // Runs without waiting for the launched insert, so the collection may not be stored yet.
        onPurchased(purchasedItemCollectionFull)
    }
}
