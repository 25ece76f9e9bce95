/*
 * Builds a MediatorLiveData of purchased item contents for one message. The DAO's LiveData for
 * that message is added as its source, wrapped in ActivityCallbackObserver, so each emission
 * reaches PurchaseRequestCallback, which posts the sorted list back into the returned mediator.
 */
package app.purchase

import androidx.lifecycle.MediatorLiveData as w_2
import app.chat.ui.PurchasedItemContent
import app.sync.PurchasedItemStore
import app.triggers.ImageType
import app.sync.ActivityCallbackObserver

class PurchaseRepository(val collectionService : PurchasedItemStore) {
    fun loadPurchases(messageId : String, requestImageTypes : List<ImageType>) : w_2<List<PurchasedItemContent>> {
        val purchases = w_2<List<PurchasedItemContent>>()
        val chatPurchasedItems = collectionService
            .purchasedItemCollectionDao
            .loadPurchasedItems(messageId)

        val callback =
            PurchaseRequestCallback(
                this,
                requestImageTypes,
                purchases
            )
        purchases.addSource(
            chatPurchasedItems,
            ActivityCallbackObserver(callback, 12)
        )
        // MediatorLiveData only observes its sources while it has active observers, so nothing
        // loads until a caller observes this result.
        return purchases
    }
}
