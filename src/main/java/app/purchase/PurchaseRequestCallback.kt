/*
 * Turns each emitted chat message collection into a loading run. A new PurchasedItemCollector is
 * made per emission, wired to post its finished list into the shared mediator, then started.
 */
package app.purchase

import androidx.lifecycle.MediatorLiveData as w_2
import app.chat.ui.PurchasedItemContent
import app.model.full.ChatMessagePurchasedItemCollectionFull
import app.triggers.ImageType

class PurchaseRequestCallback(
    val repository: PurchaseRepository,
    val requestImageTypes : List<ImageType>,
    val result: w_2<List<PurchasedItemContent>>
) : (ChatMessagePurchasedItemCollectionFull?) -> Unit {
    override fun invoke(chatPurchasedItems: ChatMessagePurchasedItemCollectionFull?) {
        // A null emission is ignored, so the mediator keeps its previous value.
        if (chatPurchasedItems != null) {
            // Only the first collection in the list is read, and a fresh collector starts with no
            // pending keys, so every emission fetches its images again.
            val purchaseCollector = PurchasedItemCollector(
                repository.collectionService,
                chatPurchasedItems
                    .purchasedItemCollectionFullList[0],
                requestImageTypes
            )
            purchaseCollector.onComplete = PurchasesLoadedCallback(result)
            purchaseCollector.addPurchaseFullCollection()
        }
    }

}
