/*
 * Loads the phone contacts map and hands it to onResult on the main thread. If loading throws
 * SecurityException, only the optional onComplete runs, also on Main.
 */
package app.sync

import com.garnoro.close.model.transfer.PhoneContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactMapLoader(
    private val contactService: PhoneContactsLoader,
    private val onResult: (Map<String, PhoneContact>) -> Unit,
    private val onComplete: (() -> Unit)?
) {
    suspend fun load() {
        try {
            val result = PhoneContactsLoader.loadPhoneContacts(contactService)
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        } catch (e: SecurityException) {
            // Contacts permission not granted
            withContext(Dispatchers.Main) {
                // onComplete runs only on this path, never after a successful onResult. Other
                // exceptions propagate to the caller of load.
                onComplete?.invoke()
            }
        }
    }
}
