package app.sync

import app.util.CryptoUtil
import com.garnoro.close.sa.api.facade.SmartAccessApiFacade
import failure.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SmartAccessService(
    val appUserService: AppUserService,
    val chatService: ChatSyncManager,
    val chatStorageService: ChatStorageService,
    val showService: ShowService,
    val encryptionService: CryptoUtil,
    val smartAccessApiFacade: SmartAccessApiFacade
) {
    @Volatile
    var lastSyncTime: Long = 0L

    @Volatile
    var lastSendTime: Long = 0L

    @Volatile
    var isRegistering: Boolean = false

    /** Held while the app user's key pair is read or generated (RegisterUserCoroutine). */
    val keyLock = Any()

    /**
     * Registers the app user for the chat's show in the background (RegisterUserCoroutine); a call
     * while a registration runs is dropped.
     */
    fun registerUser(chatId: Long, successCallback: () -> Unit, failureCallback: (Failure) -> Unit) {
        synchronized(this) {
            if (isRegistering) return
            isRegistering = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            RegisterUserCoroutine(this@SmartAccessService, chatId, successCallback, failureCallback).invokeSuspend(null)
        }
    }

    /** Fetches, decrypts and stores the chat's SmartAccess status in the background (retrieveStatusContinuation). */
    fun retrieveStatus(chatId: Long, callback: (Failure?) -> Unit, onSuccess: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            retrieveStatusContinuation(chatId, callback, onSuccess)
        }
    }
}
