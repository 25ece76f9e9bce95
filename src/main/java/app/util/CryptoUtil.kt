package app.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The SmartAccess keys in the device's AndroidKeyStore: the app user's RSA key pair (its public key
 * goes to the SmartAccess server, which encrypts an AES key to it) and that AES key (alias
 * "smartAccess"), which decrypts the payloads and the chat codes of links.
 */
class CryptoUtil {

    /** Opens a chat code from a link (Base64 of IV + AES/GCM) with the SmartAccess key; null without the key or when it does not open. */
    fun decrypt(code: String): String? = decrypt(code, getSmartAccessKey())

    companion object {
        const val APP_USER = "appUser"
        const val SMART_ACCESS = "smartAccess"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val GCM_IV_LENGTH = 12
        private const val GCM_TAG_BITS = 128

        private fun loadKeyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

        /** Creates the app user's RSA key pair under [APP_USER] (replacing an existing one). */
        @JvmStatic
        fun generateKey() {
            val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
            generator.initialize(
                KeyGenParameterSpec.Builder(APP_USER, KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setKeySize(2048)
                    .build()
            )
            generator.generateKeyPair()
        }

        /** The app user's private key, or null before [generateKey]. */
        @JvmStatic
        fun getPrivateAppUserKey(): PrivateKey? = loadKeyStore().getKey(APP_USER, null) as PrivateKey?

        /** An RSA-OAEP (SHA-1, MGF1) decryption cipher for [privateKey], or null if it can't be made. */
        @JvmStatic
        fun getDecryptionCipherRsaOaep(privateKey: PrivateKey): Cipher? =
            try {
                Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, privateKey) }
            } catch (e: Exception) {
                AppLog.logError("getDecryptionCipherRsaOaep", e)
                null
            }

        /** Stores the SmartAccess AES key under [SMART_ACCESS]. */
        @JvmStatic
        fun saveKeyStore(aesKey: SecretKey) {
            val protection = KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
            loadKeyStore().setEntry(SMART_ACCESS, KeyStore.SecretKeyEntry(aesKey), protection)
        }

        /** The SmartAccess AES key, or null before [saveKeyStore]. */
        @JvmStatic
        fun getSmartAccessKey(): SecretKey? = loadKeyStore().getKey(SMART_ACCESS, null) as SecretKey?

        /** Decrypts Base64(IV + AES/GCM ciphertext) with [key]; null when the payload does not open. */
        @JvmStatic
        fun decrypt(payload: String, key: SecretKey?): String? {
            if (key == null) return null
            return try {
                val bytes = Base64.getDecoder().decode(payload)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, bytes, 0, GCM_IV_LENGTH))
                String(cipher.doFinal(bytes, GCM_IV_LENGTH, bytes.size - GCM_IV_LENGTH), Charsets.UTF_8)
            } catch (e: Exception) {
                AppLog.logError("decrypt", e)
                null
            }
        }
    }
}
