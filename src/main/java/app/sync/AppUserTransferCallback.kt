package app.sync

import com.garnoro.close.model.transfer.AppUserTransfer

/**
 * Copies the transfer's publicId into the app user's publicId. It does nothing if either side is
 * null.
 */
class AppUserTransferCallback(private val service: AppUserService) : Function1<AppUserTransfer?, Unit> {
    override fun invoke(transfer: AppUserTransfer?) {
        val appUser = service.appUser
        if (transfer != null && appUser != null) {
            appUser.publicId = transfer.publicId
            service.update(appUser) {}
        }
    }

}
