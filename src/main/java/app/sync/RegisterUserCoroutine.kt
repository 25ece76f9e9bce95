/*
 * Registers the app user for a chat's show. After finding the user, chat and show, it makes sure
 * an APP_USER key pair exists in the Android keystore and sends its public key with their public
 * ids to registerUser. The crypted AES key in a successful reply is decrypted with the private
 * key, stored, and used to decrypt the payload, and the code in that payload's JSON is saved on
 * the chat. Both API callbacks and the checked failure branches set service.isRegistering back to
 * false.
 */
package app.sync

import android.util.Base64
import androidx.activity.h_2
import app.util.AppLog
import app.util.CryptoUtil
import app.util.CryptoUtil.Companion.APP_USER
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garnoro.close.model.transfer.SmartAccessUserData
import com.garnoro.close.utils.LogForCrashlyticsException
import failure.Failure
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.PublicKey
import javax.crypto.spec.SecretKeySpec

internal class RegisterUserCoroutine(
    private val service: SmartAccessService,
    private val chatId: Long,
    private val successCallback: () -> Unit,
    private val failureCallback: (Failure) -> Unit
) {

    /**
     * Runs the lookups and key setup on the calling thread; everything after the request happens
     * in the registerUser callbacks.
     */
    fun invokeSuspend(result: Any?) {
        val appUser = service.appUserService.appUser
        val chat = service.chatService.getChat(chatId)
        var clusResult: PublicKey? = null

        // The chat is checked first because the show is looked up by chat.showId.
        if (chat == null) {
            h_2.w("registerUser chat does not exists", null)
            service.isRegistering = false
            return
        }

        val show = service.showService.getShow(chat.showId)
        if (appUser == null || show == null) {
            h_2.w("registerUser app user or show does not exists", null)
            service.isRegistering = false
            return
        }

        val clus = appUser.publicId
        val showClus = show.publicId
        val chatPublicId = chat.publicId

        // keyLock makes the existing-key check and key generation one step for all code locking
        // the same object.
        synchronized(service.keyLock) {
            val ks2 = KeyStore.getInstance("AndroidKeyStore")

            // An AndroidKeyStore instance must be loaded, with a null parameter, before its
            // entries can be read.
            ks2.load(null)
            if (ks2.getKey(APP_USER, null) != null) {
                val certificate = ks2.getCertificate(APP_USER)
                clusResult = certificate?.publicKey
            }

            // With no key yet, one is generated and read again from a freshly loaded keystore; if
            // it is still missing, the pubText check below stops registration.
            if (clusResult == null) {
                CryptoUtil.generateKey()

                val ks = KeyStore.getInstance("AndroidKeyStore")
                ks.load(null)
                if (ks.getKey(APP_USER, null) != null) {
                    val certificate = ks.getCertificate(APP_USER)
                    clusResult = certificate?.publicKey
                }
            }
        }

        // The public key's encoded bytes as Base64 without line breaks, the form sent to
        // registerUser.
        val pubText: String? = clusResult?.let {
            String(Base64.encode(it.encoded, Base64.NO_WRAP), Charset.forName("UTF-8"))
        }

        // This check runs after the key step, so a key pair may be created even when the user has
        // no public id.
        if (clus == null) {
            h_2.w("registerUser clus does not exists", null)
            service.isRegistering = false
            return
        }
        if (pubText == null) {
            h_2.w("registerUser pub key does not exists", null)
            service.isRegistering = false
            return
        }
        service.smartAccessApiFacade.registerUser(
            clus,
            showClus,
            chatPublicId,
            pubText,
            { smartAccessRegisterUserData ->
                AppLog.log("SMART-Access register user success")

                var code: String? = null

                val crypted = smartAccessRegisterUserData.crypted

                if (crypted == null) {
                    h_2.w("registerUser aesKeyBase64 could not be found via no crypted filled in", null)
                    service.isRegistering = false
                    return@registerUser
                }
                val privateKey = CryptoUtil.getPrivateAppUserKey()
                // A key that cannot be decrypted, or malformed Base64, counts as no key.
                val aesKeyBase64: String? = try {
                    if (privateKey != null)
                        CryptoUtil.getDecryptionCipherRsaOaep(privateKey)?.doFinal(Base64.decode(crypted, Base64.NO_WRAP))?.toString(Charsets.UTF_8)
                    else
                        null
                } catch (e: Exception) {
                    null
                }
                if (aesKeyBase64 == null) {
                    h_2.w("registerUser aesKeyBase64 could not be found via decryption via private key", null)
                    service.isRegistering = false
                    return@registerUser
                }
                aesKeyBase64?.let {
                    val aesKey = try {
                        // Base64.decode throws IllegalArgumentException on bad input, and
                        // SecretKeySpec throws it for an empty key; both end registration here.
                        SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES")
                    } catch (e: IllegalArgumentException) {
                        h_2.w("registerUser aesKeyBase64 could not be decoded", null)
                        service.isRegistering = false
                        return@registerUser
                    }
                    // The key is saved first and read back through getSmartAccessKey, so the
                    // payload is decrypted with the stored key.
                    CryptoUtil.saveKeyStore(aesKey)
                    val key = CryptoUtil.getSmartAccessKey()

                    val payloadEncrypted = smartAccessRegisterUserData.payload
                    if (payloadEncrypted == null) {
                        h_2.w("registerUser user code could not be found no payload filled in", null)
                        service.isRegistering = false
                        return@registerUser
                    }
                    val decrypted = CryptoUtil.decrypt(payloadEncrypted, key)

                    if (decrypted == null) {
                        h_2.w("registerUser user code could not be found via decryption with sa key", null)
                        service.isRegistering = false
                        return@registerUser
                    }

                    // A parse error raised as IOException is logged and yields null, which leaves
                    // code null below.
                    val smartAccessUserData: SmartAccessUserData? = try {
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                            .adapter(SmartAccessUserData::class.java)
                            .fromJson(decrypted)
                    } catch (e: IOException) {
                        AppLog.logException(
                            LogForCrashlyticsException(
                                "Error reading json for SmartAccessUserData",
                                e
                            )
                        )
                        null
                    }

                    // code is set, and stored on the chat under sa.user_code, only when the parsed
                    // data has a non-null code.
                    code = smartAccessUserData?.code?.also { service.chatStorageService.setValueForName(chat, "sa.user_code", it) }
                }

                // Without a code neither callback runs; as with the early returns above, the
                // caller learns of it only through isRegistering becoming false.
                if (code != null) {
                    successCallback.invoke()
                } else {
                    h_2.w("registerUser user code could not be found after json parsing", null)
                }
                service.isRegistering = false
            },
            { failure ->
                service.isRegistering = false
                failureCallback.invoke(failure)
            }
        )
    }

}
