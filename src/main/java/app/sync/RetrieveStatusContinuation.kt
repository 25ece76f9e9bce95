/*
 * Fetches a chat's SMART-Access status and stores it. The publicIds of the app user, show and chat
 * are the getStatus arguments. The success payload is decrypted with the "smartAccess" key from
 * the Android key store, parsed with Moshi, written into chat storage and sent through
 * setShowFlowStorageValues. Only getStatus failures reach callback; a missing chat, app user or
 * show ends silently.
 */
package app.sync

import androidx.activity.h_2
import app.util.AppLog
import app.util.CryptoUtil
import com.garnoro.close.model.transfer.SmartAccessStatusData
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.security.KeyStore
import javax.crypto.SecretKey

/**
 * callback is noinline because it is passed on as a value; onSuccess is crossinline because it
 * runs inside the success lambda.
 */
internal inline fun SmartAccessService.retrieveStatusContinuation(localId: Long, noinline callback: (Failure?) -> Unit, crossinline onSuccess: () -> Unit) {
    val appUser = appUserService.appUser
    val chat = chatService.getChat(localId)
    if (chat != null) {
        val show = showService.getShow(chat.showId)
        if (appUser != null && show != null) {
            // The app user's publicId is used as clusId here; AppUserTransferCallback writes the
            // transfer's publicId into it.
            val clusId = appUser.publicId
            val showHash = show.publicId
            val token = chat.publicId
            // A null publicId skips the request, and only h_2.w is called.
            clusId?.let {
                smartAccessApiFacade.getStatus(clusId, showHash, token, success = { encryptedPayload ->
                    AppLog.log("SMART-Access retrieve status success")
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    val key = keyStore.getKey("smartAccess", null) as SecretKey?
                    if (key != null) {
                        // A null decrypt result, like a missing key, ends the flow without calling
                        // onSuccess or callback.
                        val jsonValue = CryptoUtil.decrypt(encryptedPayload, key)
                        if (jsonValue != null) {
                            // An IOException from parsing is logged as a
                            // LogForCrashlyticsException and yields null.
                            val status = try {
                                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                                    .adapter(SmartAccessStatusData::class.java)
                                    .fromJson(jsonValue)
                            } catch (e: IOException) {
                                AppLog.logException(LogForCrashlyticsException("Error reading json for SmartAccessUserData", e))
                                null
                            }
                            // A null status or a null or empty status map counts as no data.
                            if (status != null && !status.status.isNullOrEmpty()) {
                                val storageValues = hashMapOf<String, String>()
                                // Example: status {door=open, gate=pending} stores sa.door=open
                                // and sa.gate=pending, and queues sa.door.received_in_app=yes and
                                // sa.gate.received_in_app=no.
                                status.status.forEach() {
                                    chatStorageService.setValueForName(chat, "sa." + it.key, it.value)
                                    storageValues["sa." + it.key + ".received_in_app"] = if (it.value != "pending") "yes" else "no"
                                }
                                // The send's outcome reaches only the two logger objects;
                                // onSuccess does not wait on either of them.
                                chatService.chatApiFacade.setShowFlowStorageValues(chat.id, chat.showId, storageValues, StorageSentLogger, StorageFailureLogger)
                                onSuccess()
                            } else {
                                h_2.w("retrieveStatusSuccess status data could not be found after json parsing", null)
                            }
                        } else {
                            h_2.w("retrieveStatusSuccess status data could not be found via decryption with sa key", null)
                        }
                    } else {
                        h_2.w("retrieveStatusSuccess status there is no sa key", null)
                    }
                }, failure = callback)
            } ?: h_2.w("getStatus clus does not exists", null)
        }
    }
}
