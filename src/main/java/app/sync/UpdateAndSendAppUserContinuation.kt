/*
 * Saves the app user with its locales filled in, then sends the user, then the device parameters.
 */
package app.sync

import android.content.Context
import app.model.AppUser

internal fun AppUserService.updateAndSendAppUserContinuation(appUser: AppUser, context: Context) {
    fillLocalesAndSave(appUser)

    sendAppUser()
    sendDeviceParameters(context)
}
