package app.sync

import com.garnoro.close.model.transfer.AppUserTransfer

/**
 * Copies the transfer's publicId into the app user's avatarUrl. It does nothing if either side is
 * null.
 */
class AppUserTransferCallback(private val service: AppUserService) : Function1<AppUserTransfer?, Unit> {
    override fun invoke(transfer: AppUserTransfer?) {
        val appUser = service.getAppUser()
        if (transfer != null && appUser != null) {
            appUser.avatarUrl = transfer.publicId
            service.updateAppUser(appUser, ChatMessageToUserSelector)
        }
    }

}
