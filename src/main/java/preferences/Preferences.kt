package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default shared preferences, where the onboarding keeps its back-off state. */
fun Context.getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

/** The same preferences under the name the group settings call (`AppPreferences.get`). */
object AppPreferences {
    fun get(context: Context): SharedPreferences = context.getPreferences()
}
