package com.garnoro.close.application

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import app.di.AppComponentImpl
import app.model.PreloadedChatMessage
import com.garnoro.close.CloseApplication
import firebase.CrashlyticsShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.Executors

/** The boot and share-chooser receivers as Android calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ReceiversTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun afterABootTheTimedPreloadedMessagesGetTheirAlarmsBack() {
        val at = Date(System.currentTimeMillis() + 3_600_000)
        val message = PreloadedChatMessage("pcm-1", 1, false, 0, 0, Date(), "TEXT", "Soon", null, null, false, 0, 0, 1,
            null, null, null, true, 2, at, null, null, null, null, null, null)
        Executors.newSingleThreadExecutor().submit { (CloseApplication.graph as AppComponentImpl).pollDao.get().insertItem(message) }.get()

        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (alarms.scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertEquals(at.time, alarms.scheduledAlarms.single().triggerAtTime)
        val fired = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        assertEquals("pcm-1", fired.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID"))
    }

    @Test
    fun theChosenShareAppIsStored() {
        val chosen = ComponentName("com.example.mail", "com.example.mail.Compose")
        ChooserIntentReceiver().onReceive(context, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen))
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString("com.garnoro.close.LAST_CHOOSER_SELECTED_APP", null)
        assertTrue(stored!!.contains("com.example.mail.Compose"))
    }
}
