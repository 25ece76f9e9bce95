package com.garnoro.close.application.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.di.AppComponentImpl
import app.tasks.CloseConfig
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.request.AddUnverifiedUserRequestDto
import com.garnoro.close.model.transfer.VerifyUser
import com.google.firebase.messaging.RemoteMessage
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
import org.robolectric.shadows.ShadowLooper
import server.BackendServer

/** Push messages and token refreshes, delivered to the service the way the FCM library calls it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class CloseFirebaseMessagingServiceTest {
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

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A push with a notification block, as FCM hands it over (gcm.n.* keys are the notification). */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1"); putString("gcm.n.title", "Close"); putString("gcm.n.body", "A new message")
        data.forEach { (k, v) -> putString(k, v) }
    })

    private fun service() = Robolectric.buildService(CloseFirebaseMessagingService::class.java).create().get()

    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return condition()
    }

    @Test
    fun aChatPushShowsANotificationThatOpensTheChat() {
        service().onMessageReceived(push("chat_id" to "7"))

        val intent = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals("com.garnoro.close.ui.homespace.MainActivity", intent.component!!.className)
        assertEquals(7L, intent.getLongExtra("chat_id", 0))
    }

    @Test
    fun noNotificationWhileThatChatIsOpen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("com.garnoro.close.OPEN_CHAT_ID", 7).apply()
        service().onMessageReceived(push("chat_id" to "7"))
        assertEquals(0, notifications.size)
    }

    @Test
    fun aRatingPushIsShownAndMarksTheRatingForTheOpenChat() {
        CloseFirebaseMessagingService.isRatingReceived = false
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("com.garnoro.close.OPEN_CHAT_ID", 7).apply()
        service().onMessageReceived(push("chat_id" to "7", "url" to "/app/rating"))

        assertTrue(CloseFirebaseMessagingService.isRatingReceived)
        assertEquals("/app/rating", shadowOf(notifications.single().contentIntent).savedIntent.getStringExtra("url"))
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        val graph = CloseApplication.graph as AppComponentImpl
        assertTrue(waitFor { graph.coreService.get().appUser != null })
        var signedIn = false
        CloserApiClient(CloseConfig()).addUnverifiedUser(AddUnverifiedUserRequestDto("NL", "+31622222222", "Bea"), {
            graph.onboardingService().verifyUser(VerifyUser("+31622222222", server.verificationCode("+31622222222")), { signedIn = true }, {})
        }, {})
        assertTrue(waitFor { signedIn })

        service().onNewToken("fcm-token-1")

        @Suppress("UNCHECKED_CAST")
        val sent = BackendServer::class.java.getDeclaredField("deviceParameters").apply { isAccessible = true }.get(server) as Map<String, Map<String, Any?>>
        assertTrue(waitFor { synchronized(server) { sent.values.any { it["deviceToken"] == "fcm-token-1" } } })
    }
}
