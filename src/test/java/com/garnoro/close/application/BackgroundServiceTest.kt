package com.garnoro.close.application

import androidx.preference.PreferenceManager
import app.di.AppComponentImpl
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
import android.os.Looper
import server.BackendServer

/** BackgroundService's chat socket against the stand-in's socket.io endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class BackgroundServiceTest {
    companion object {
        private val server = BackendServer(0, "test-token").start()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("api_access_token", "test-token")
            System.setProperty("socket_url", server.socketUrl())
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun socketConnectsAndFlagsAnUpdateOfTheOpenChatOnly() {
        val app = RuntimeEnvironment.getApplication()
        val state = (CloseApplication.graph as AppComponentImpl).chatSocketState.get()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("com.garnoro.close.OPEN_CHAT_ID", 7L).commit()
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)

        waitFor { state.stateLiveData.value == true }
        assertEquals(true, state.stateLiveData.value)
        assertEquals(1, server.socketConnections())

        server.postChatMessage(8L, "not the open chat")
        Thread.sleep(300)
        assertEquals(false, state.chatUpdated)
        server.postChatMessage(7L, "hello")
        waitFor { state.chatUpdated }
        assertTrue(state.chatUpdated)
        service.destroy()
    }
}
