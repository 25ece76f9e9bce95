package com.garnoro.close.application

import androidx.preference.PreferenceManager
import app.di.AppComponentImpl
import app.model.ChatMessage
import com.garnoro.close.CloseApplication
import com.garnoro.close.api.facade.ChatMessageApiFacade
import firebase.CrashlyticsShadow
import io.socket.client.IO
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import support.StandIn
import support.waitFor
import support.waitForValue

/** BackgroundService's chat socket against the stand-in's socket.io endpoint, as the app's signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class BackgroundServiceTest {
    companion object {
        private val standIn = StandIn()
        private val server = standIn.server

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun newChat() = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()

    @Test
    fun socketConnectsAndFlagsAnUpdateOfTheOpenChatOnly() {
        standIn.signInOnTheApp("+31688888888", "Sam")
        val (open, other) = newChat() to newChat()
        val state = (CloseApplication.graph as AppComponentImpl).chatSocketState.get()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("com.garnoro.close.OPEN_CHAT_ID", open).commit()
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)

        waitFor { state.stateLiveData.value == true }
        server.postChatMessage(other, "not the open chat")
        Thread.sleep(300)
        assertEquals(false, state.chatUpdated)
        server.postChatMessage(open, "hello")
        waitFor { state.chatUpdated }
        service.destroy()
    }

    /** Two users signed in: the server knows the app's user by its token, and only members' sockets hear of a chat's message. */
    @Test
    fun theServerKnowsTheAppsUserByItsToken() {
        val (me, _) = standIn.signInOnTheApp("+31677777777", "Kim")
        val chatId = newChat()
        val stranger = standIn.signIn("+31666666666", "Lou").second
        var sent: ChatMessage? = null
        ChatMessageApiFacade().addChatMessage(chatId, "Hi all", UUID.randomUUID().toString(), { sent = it }, { })
        assertEquals(me, waitForValue { sent }.fromUserId)

        val heard = mutableListOf<Any>()
        val strangersSocket = IO.socket(server.socketUrl(), IO.Options().apply { transports = arrayOf("websocket"); auth = mapOf("token" to stranger) })
        strangersSocket.on("chat_message") { heard.add(it) }
        strangersSocket.connect()
        val state = (CloseApplication.graph as AppComponentImpl).chatSocketState.get()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("com.garnoro.close.OPEN_CHAT_ID", chatId).commit()
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        try {
            waitFor { state.stateLiveData.value == true && strangersSocket.connected() }
            server.postChatMessage(chatId, "Meet at the bar")
            waitFor { state.chatUpdated }
            Thread.sleep(300)
            assertTrue(heard.isEmpty())
        } finally {
            service.destroy()
            strangersSocket.close()
        }
    }
}
