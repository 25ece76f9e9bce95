/*
 * Sets the new messaging token on the app user read from the database and saves that user through
 * the app user service.
 */
package app.firebase.notification

import app.util.AppLog
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService

fun CloseFirebaseMessagingService.updateFirebaseToken(token: String) {
    AppLog.log("updateFirebaseToken - createIfNotExistAndGetAppUserSync - START")
    val appUser = appUserService.appUserFromDB
    AppLog.log("updateFirebaseToken - createIfNotExistAndGetAppUserSync - DONE")
    // If no user is stored, the token is dropped and no user is created here.
    appUser?.apply {
        firebaseToken = token
        appUserService.updateAppUserWithContext(applicationContext, this)
    }
}
