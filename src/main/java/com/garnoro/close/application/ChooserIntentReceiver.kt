package com.garnoro.close.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.util.AppLog

/**
 * Records which app the user picked in a share chooser.
 */
class ChooserIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The extra is set only when the chooser was started with this receiver's callback; if it
        // is absent nothing is stored.
        val selectedApp = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT)?.toString()

        AppLog.log("onReceive selectedAppPackage:$selectedApp")

        selectedApp?.let {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Each selection overwrites the previously stored one.
            preferences.edit {
                putString("com.garnoro.close.LAST_CHOOSER_SELECTED_APP", it)
            }
        }
    }
}
