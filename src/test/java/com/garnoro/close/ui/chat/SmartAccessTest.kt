package com.garnoro.close.ui.chat

import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.ui.homespace.MainActivity
import firebase.CrashlyticsShadow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.StandIn
import support.onWorker
import support.waitFor
import support.waitForValue

/** SmartAccess: the show's action triggers in a chat register the app user and fetch the status into the chat's storage. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class SmartAccessTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> serverState(field: String): T = synchronized(standIn.server) {
        standIn.server.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(standIn.server) as T
    }

    @Test
    fun aRegisterUserThenAGetStatusTriggerFillTheChatsStorage() {
        val (userId, _) = standIn.signInOnTheApp("+31655555555", "Access")
        val chatDto = standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>
        val chatId = (chatDto["id"] as Number).toLong()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForValue { home.get().findViewById<RecyclerView>(R.id.upcomingRecyclerView).getChildAt(0) }.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, waitForValue { shadowOf(home.get()).nextStartedActivity }).setup()
        val graph = CloseApplication.graph as AppComponentImpl
        val storage = graph.showDao.get()
        fun stored(name: String) = onWorker { storage.create(chatId, name, 1L)?.value }
        fun trigger(context: String, action: String) = standIn.server.postActionTrigger(chatId, context, action).also { chat.pause().resume() }

        val unknown = listOf(trigger("smart_access", "open_door"), trigger("door", "register_user"))
        waitFor { serverState<Set<String>>("received").containsAll(unknown.map { "$userId/$it" }) }
        // a registration they started would still run (isRegistering) or be on the server
        assertFalse(graph.chatSession.get().smartAccessService.isRegistering)
        assertEquals(0, serverState<Map<String, Any>>("smartAccessUsers").size)

        trigger("smart_access", "register_user")
        val code = waitForValue { stored("sa.user_code") }
        trigger("smart_access", "get_status")
        // the stand-in's status: the user's code and the chat it was registered for
        waitFor { stored("sa.code") == code }
        assertEquals(chatDto["publicId"], stored("sa.chat"))
        val flags = waitForValue { serverState<Map<Long, Map<String, String>>>("flowStorage")[chatId]?.takeIf { it.size == 2 } }
        assertEquals(mapOf("sa.code.received_in_app" to "yes", "sa.chat.received_in_app" to "yes"), flags)
    }
}
