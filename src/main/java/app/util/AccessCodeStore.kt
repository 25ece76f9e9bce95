package app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The access code that came with a deep link: the link's query is kept in the preferences
 * (com.garnoro.close.DEEPLINK_QUERY) until the onboarding has used it.
 */
object AccessCodeStore {
    private const val KEY_DEEPLINK_QUERY = "com.garnoro.close.DEEPLINK_QUERY"

    /** The stored deep link query, or null. */
    @JvmStatic
    fun getStoredLink(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_DEEPLINK_QUERY, null)

    /** The `code` parameter of the stored query [link], or null. */
    @JvmStatic
    fun getAccessCode(context: Context, link: String?): String? =
        if (link.isNullOrEmpty()) null else Uri.parse("http://link/?$link").getQueryParameter("code")

    /** The origin of the stored code (app.analytics.TrackingMappings): 1, a link, whose query is what is stored. */
    @JvmStatic
    fun getFormatVersion(context: Context): Int = 1

    /** Forgets the stored query. */
    @JvmStatic
    fun clear(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit { remove(KEY_DEEPLINK_QUERY) }
    }
}
