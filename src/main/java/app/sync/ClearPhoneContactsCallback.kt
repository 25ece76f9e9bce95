/*
 * When invoked, this callback empties the observed phone-contact map by setting its LiveData value
 * to an empty map.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import com.garnoro.close.model.transfer.PhoneContact

class ClearPhoneContactsCallback(private val phoneContacts: MutableLiveData<Map<String, PhoneContact>>) :
    () -> Unit {
    override fun invoke() {
        phoneContacts.value = emptyMap()
    }
}
