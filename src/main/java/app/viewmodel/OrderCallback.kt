/*
 * Handles a failure the same way as ActionEventHandler, posting status 5 and keeping the failure
 * only when it is a PaymentFailure.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.ui.ShopStatus
import failure.Failure
import failure.PaymentFailure

class OrderCallback(private val holder: BuyProductUseCase,
                    private val events: MutableLiveData<ShopStatus>) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        events.value = ShopStatus(5,
                failure as? PaymentFailure)
    }
}
