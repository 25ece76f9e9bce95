package com.garnoro.close.application

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import app.di.AppComponentImpl
import app.model.PreloadedChatMessage
import com.garnoro.close.CloseApplication
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import java.util.Date
import java.util.UUID

/** A preloaded message with a time trigger: its alarm is set, and when it goes off AlarmReceiver shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PreloadedMessageAlarmTest {
    companion object {
        private val server = BackendServer(0, "test-token").start()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("api_access_token", "test-token")
            System.setProperty("socket_url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theAlarmOfATimedMessageRaisesItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val scheduler = (CloseApplication.graph as AppComponentImpl).contactSync.get()
        val start = Date(System.currentTimeMillis() + 2000)
        val message = PreloadedChatMessage(UUID.randomUUID().toString(), 101, false, 0, 0, start, "TEXT", "The show starts in five minutes",
            null, null, false, 0, 0, 1, null, null, null, true, 2, start, null, null, null, null, "Tonight", null)
        Thread { scheduler.preloadedChatMessageDao.insertItem(message) }.apply { start(); join() }
        CloseApplication.isForegrounded = true // as the process lifecycle sets it while a screen is shown

        try {
            scheduler.scheduleAlarms(app, listOf(message))
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            val alarm = alarms.scheduledAlarms.single()
            assertEquals(start.time, alarm.triggerAtTime)
            Thread.sleep(maxOf(0, start.time - System.currentTimeMillis() + 50))
            alarms.fireAlarm(alarm)

            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            val deadline = System.currentTimeMillis() + 10_000
            while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            val shown = notifications.allNotifications.single()
            assertEquals("Tonight", shown.extras.getCharSequence("android.title").toString())
            assertEquals("The show starts in five minutes", shown.extras.getCharSequence("android.text").toString())
            assertTrue(notifications.getNotification(message.uuid.hashCode()) != null)
        } finally {
            CloseApplication.isForegrounded = false
        }
    }
}
