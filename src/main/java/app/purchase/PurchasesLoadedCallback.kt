/*
 * Posts each finished list to the mediator; postValue works off the main thread, keeping only the
 * latest.
 */
package app.purchase

import androidx.lifecycle.MediatorLiveData as w_2
import app.chat.ui.PurchasedItemContent

class PurchasesLoadedCallback(val result: w_2<List<PurchasedItemContent>>) : (List<PurchasedItemContent>) -> Unit {
    override fun invoke(purchasedItemContent: List<PurchasedItemContent>) {
        result.postValue(purchasedItemContent)
    }
}
