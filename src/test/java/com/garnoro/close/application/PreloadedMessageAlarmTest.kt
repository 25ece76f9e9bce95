package com.garnoro.close.application

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.garnoro.close.CloseApplication
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit
import support.StandIn
import support.waitFor
import support.waitForValue

/**
 * A preloaded message with a time trigger, from BackgroundService's fetch (PreloadTask) to its
 * alarm, and when it goes off AlarmReceiver shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PreloadedMessageAlarmTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private fun handedOut() = (standIn.call("getPreloadedChatMessages", emptyMap())["preloadedChatMessageDtos"] as List<*>).map { (it as Map<*, *>)["uuid"] }

    @Test
    fun theAlarmOfAFetchedTimedMessageRaisesItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        standIn.signInOnTheApp("+31699999999", "Tess")
        val chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()
        val at = Instant.now().plusSeconds(3).truncatedTo(ChronoUnit.MILLIS)
        val uuid = standIn.server.postTimedPreloadedMessage(chatId, "Tonight", "The show starts in five minutes", at)
        CloseApplication.isForegrounded = true // as the process lifecycle sets it while a screen is shown

        BackgroundService.lastPreloadTime = 0L
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        try {
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            val alarm = waitForValue { alarms.scheduledAlarms.singleOrNull() }
            assertEquals(at.toEpochMilli(), alarm.triggerAtTime)
            waitFor { uuid !in handedOut() }
            Thread.sleep(maxOf(0, at.toEpochMilli() - System.currentTimeMillis() + 50))
            alarms.fireAlarm(alarm)

            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            val shown = waitForValue { notifications.allNotifications.singleOrNull() }
            assertEquals("Tonight", shown.extras.getCharSequence("android.title").toString())
            assertEquals("The show starts in five minutes", shown.extras.getCharSequence("android.text").toString())
            assertTrue(notifications.getNotification(uuid.hashCode()) != null)
        } finally {
            service.destroy()
            CloseApplication.isForegrounded = false
        }
    }
}
