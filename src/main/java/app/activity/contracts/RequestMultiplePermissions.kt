/*
 * Requests several permissions in one step. getSynchronousResult answers without launching
 * anything when the input is empty or every permission is already granted. Otherwise createIntent
 * stores the names under the permissions extra, and parseResult reads names and grant codes back
 * into a map from name to granted.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import e0.b_2

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS",
                input
            )
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
        // An empty request gives an empty map at once, so no intent is launched.
        if (input.isEmpty()) return ActivityResultContract.SynchronousResult(emptyMap())

        var allGranted = true

        // Stops at the first name whose check is not PERMISSION_GRANTED; returning null then makes
        // the caller launch createIntent.
        for (perm in input) {
            val granted = b_2.a(context, perm) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                allGranted = false
                break
            }
        }

        return if (allGranted) {
            ActivityResultContract.SynchronousResult(input.associateWith { true })
        } else null
    }

    override fun parseResult(
        intent: Intent?,
        resultCode: Int
    ): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }

        if (intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        )

        if (grantResults == null || permissions == null) return emptyMap()

        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip pairs by position and stops at the shorter list; toMap keeps the last entry for a
        // repeated name.
        val result = permissions.filterNotNull().zip(grantState)

        return result.toMap()
    }
}
