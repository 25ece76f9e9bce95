/*
 * Failure callback that posts a shop status with code 5 to the LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.ui.ShopStatus
import failure.Failure
import failure.PaymentFailure

internal class ActionEventHandler(private val holder: BuyProductUseCase,
                                  private val events: MutableLiveData<ShopStatus>) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        // Any failure that is not a PaymentFailure is passed as null, and assigning value must
        // happen on the main thread.
        events.value = ShopStatus(5,
                failure as? PaymentFailure)
    }
}
