package app.sync

import com.garnoro.close.sa.api.facade.SmartAccessApiFacade

class SessionServices(
    val appUserService: AppUserService,
    val chatService: ChatService,
    val chatStorageService: ChatStorage,
    val showService: ShowService,
    val encryptionService: KeystoreCrypto,
    val smartAccessApiFacade: SmartAccessApiFacade
) {
    @Volatile
    var lastSyncTime: Long = 0L

    @Volatile
    var lastSendTime: Long = 0L

    @Volatile
    var isSyncing: Boolean = false

}
