package app.util

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.garnoro.close.ui.upgrade.MustUpdateActivity

/**
 * The forced update: the status server's text (stored by checkMustUpdateApp) is the lowest app
 * version still supported; an app below it shows MustUpdateActivity instead of going on.
 */
object MustUpgrade {

    @JvmField
    var lastCheck = 0L

    /** True when the app's version is below the stored lowest version; unknown versions never force. */
    @JvmStatic
    fun mustUpgrade(appVersion: String?, mustUpgradeVersions: String?): Boolean {
        if (appVersion.isNullOrBlank() || mustUpgradeVersions.isNullOrBlank()) return false
        return AppVersion.parse(appVersion) < AppVersion.parse(mustUpgradeVersions)
    }

    @JvmStatic
    fun showMustUpgrade(context: Context, onOk: () -> Unit) {
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString("com.garnoro.close.MUST_UPGRADE_VERSIONS", null)
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            AppLog.logError("version not found", e)
            null
        }
        if (mustUpgrade(versionName, stored)) {
            context.startActivity(Intent(context, MustUpdateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            onOk()
        }
    }
}
