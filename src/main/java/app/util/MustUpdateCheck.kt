/*
 * Downloads the list of versions that must upgrade and stores it, trimmed, in the default shared
 * preferences. Then, on the main thread, it records the check time and shows the upgrade prompt.
 */
package app.util

import android.content.Context
import androidx.preference.PreferenceManager
import app.tasks.CloseConfig
import app.util.MustUpgrade as SurveySliderChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.Date

suspend fun checkMustUpdateApp(context: Context, onOk: () -> Unit) {
    try {
        AppLog.log("checkMustUpdateApp - mustUpgradeVersions retrieve from URL")
        // readText blocks, so callers should run this off the main thread. Any failure is only
        // logged, and showMustUpgrade is skipped.
        val mustUpgradeVersions = URL(CloseConfig().statusUrl).readText()
        AppLog.log("checkMustUpdateApp - mustUpgradeVersions: $mustUpgradeVersions.trim()")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("com.garnoro.close.MUST_UPGRADE_VERSIONS", mustUpgradeVersions.trim()).apply()
        withContext(Dispatchers.Main) {
            SurveySliderChangeListener.lastCheck = Date().time
            SurveySliderChangeListener.showMustUpgrade(context, onOk)
        }
    } catch (e: Exception) {
        AppLog.logError("checkMustUpdateApp - can not read URL", e)
    }
}
