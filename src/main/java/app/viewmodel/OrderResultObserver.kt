/*
 * Callback with no arguments that posts status 4 to the LiveData through ShopStatus's one-argument
 * constructor.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.ui.ShopStatus

class OrderResultObserver(private val events: MutableLiveData<ShopStatus>) : () -> Unit {
    override fun invoke() {
        events.value = ShopStatus(4)
    }
}
