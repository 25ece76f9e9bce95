package config

/**
 * Stands in for Firebase Remote Config (com.google.firebase:firebase-config, which is not served
 * from Maven Central). It holds the defaults the app sets (di.ApiFacadeProvider case 3) and answers
 * with them; no remote values are ever fetched.
 */
class RemoteConfig(defaults: Map<String, Any>) {

    /** As Firebase keeps them: every default stored as its string form. */
    private val values: Map<String, String> = defaults.mapValues { (_, value) ->
        if (value is ByteArray) String(value) else value.toString()
    }

    /** The minimum fetch interval (s) the app asks for; kept for what the app configures. */
    var minimumFetchIntervalInSeconds: Long = 0L

    /** "true"/"1"/"yes"/"y"/"on" are true (Firebase's rule); a missing key is false. */
    fun getBoolean(key: String): Boolean =
        values[key]?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    /** A missing or non-numeric value is 0 (Firebase's rule). */
    fun getLong(key: String): Long = values[key]?.toLongOrNull() ?: 0L

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        /** The app's one instance, as Firebase's getInstance(): the graph's (di.ApiFacadeProvider case 3). */
        @JvmStatic
        fun getInstance(): RemoteConfig =
            (com.garnoro.close.CloseApplication.graph as app.di.AppComponentImpl).analyticsTracker.get()
    }
}
