package sync

import app.sync.AppUserService
import app.util.AppLog
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the app user's user record (with its new profile image date) from the server and stores
 * it; run in a coroutine after a new profile photo was uploaded.
 */
class RefreshAppUserCoroutine(
    private val userId: Long,
    private val appUserService: AppUserService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userService = appUserService.userService
        userService.userApiFacade.getUser(userId, { userService.syncUser(it) }) {
            AppLog.log("refresh app user $userId failed: $it")
        }
    }
}
