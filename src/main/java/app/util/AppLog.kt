package app.util

import android.content.Context
import android.provider.Settings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garnoro.close.utils.LogForCrashlyticsException
import java.util.regex.Pattern

object AppLog {
    fun Context.isFirebaseTestLab(): Boolean {
        val testLabSetting = Settings.System.getString(contentResolver, "firebase.test.lab")
        return testLabSetting != null
    }

    private const val DEFAULT_LEVEL: Int = 0
    init {
        System.currentTimeMillis()
        System.currentTimeMillis()
        System.currentTimeMillis()
        HashMap<String, Long>()
    }

    @JvmStatic
    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    // Logs and records only when an exception is given
    @JvmStatic
    fun logError(message: String, exception: Throwable?) {
        // A null exception drops the message entirely, so nothing is logged.
        if (exception != null) {
            FirebaseCrashlytics.getInstance().log("$message - exception:$exception")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    @JvmStatic
    fun logException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().log("Exception:" + exception.message)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    // Use AppLog instead of FirebaseCrashlytics.getInstance().log

    @JvmStatic
    fun logLazy(tag: String, lazyMessage: () -> String) =
        log(lazyMessage())

    /**
     * The tag is ignored. The message lambda is evaluated on every call, even when the exception
     * is null and nothing gets logged.
     */
    @JvmStatic
    fun logErrorLazy(tag: String, exception: Throwable?, lazyMessage: () -> String) =
        logError(lazyMessage(), exception)

    fun logLazyException(exception: Exception, lazyMessage: () -> String) =
        logError(lazyMessage(), exception)

    /**
     * Only the exception is recorded; the message argument is never used.
     */
    @JvmStatic
    fun logCrashlytics(message: String, exception: LogForCrashlyticsException) =
        logException(exception)

    /**
     * Masks "token" and "pub_key" values in JSON text: only the first 4 characters
     * of a token and the last 16 characters of a pub_key stay readable.
     */
    fun redactSecrets(message: String): String {
        // Only the token's first four characters are captured. A token shorter than four
        // characters does not match and stays unmasked.
        val tokenRedacted = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]{4})[^\"]*\"")
            .matcher(message)
            .replaceAll("\"token\":\"\$1...hidden\"")
        // Backtracking keeps the last 16 characters in the capture. A pub_key shorter than 16
        // characters does not match and is left as is.
        return Pattern.compile("\"pub_key\"\\s*:\\s*\"[^\"]*([^\"]{16})\"")
            .matcher(tokenRedacted)
            .replaceAll("\"pub_key\":\"hidden...\$1\"")
    }

    @JvmStatic
    fun checkFunctionName(functionName: () -> String) {}

    // Does nothing; the message is never evaluated
    @JvmStatic
    fun logLazyNoop(tag: String, lazyMessage: () -> String) {}
}
