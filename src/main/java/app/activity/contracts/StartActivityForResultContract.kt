/*
 * Passes the caller's intent through unchanged and wraps the returned intent and result code in
 * a_2.
 */
package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

class StartActivityForResultContract : ActivityResultContract<Intent, a_2>() {

	override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

	override fun parseResult(intent: Intent?, resultCode: Int): a_2 = a_2(intent, resultCode)
}
