/*
 * Persists the updated user, caches it, then sends the device parameters.
 */
package app.sync

import android.content.Context
import app.model.AppUser

internal fun AppUserService.updateAndSendDeviceParameters(
    user: AppUser,
    context: Context
) {
    appUserDao.update(user)
    appUser = user
    sendDeviceParameters(context)
}
