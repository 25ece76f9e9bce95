/*
 * Publishes each contacts map it receives by setting it as the value of the given MutableLiveData.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import com.garnoro.close.model.transfer.PhoneContact

class ContactMapObserver(
    private val liveData: MutableLiveData<Map<String, PhoneContact>>
) : (Map<String, PhoneContact>) -> Unit {
    override fun invoke(result: Map<String, PhoneContact>) {
        liveData.value = result
    }
}
