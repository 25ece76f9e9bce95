/*
 * Posts a loaded list of purchased item contents into the view model's purchased-items LiveData.
 */
package imageviewer

import app.chat.ui.PurchasedItemContent

class ItemsLoadedHandler(private val viewModel: PurchasesViewModel): (List<PurchasedItemContent>) -> Unit {
    override fun invoke(it: List<PurchasedItemContent>) {
        viewModel.purchasedItemsLiveData.postValue(it)
    }
}
