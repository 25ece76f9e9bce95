package com.garnoro.close.ui.chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.di.AppComponentImpl
import com.garnoro.close.CloseApplication
import com.garnoro.close.R
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService
import firebase.CrashlyticsShadow
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import support.StandIn
import support.onWorker
import support.waitFor

/** The chat screen as the home screen opens it: a registered user's chat with the show's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ChatActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    private var chatId = 0L
    private lateinit var controller: ActivityController<ChatActivity>

    @Before
    fun openTheChat() {
        val (userId, token) = standIn.signIn("+31644444444", "Chatter")
        chatId = ((standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>)["id"] as Number).toLong()
        val graph = CloseApplication.graph as AppComponentImpl
        val appUserService = graph.coreService.get()
        waitFor { appUserService.appUser != null }
        var saved = false
        appUserService.update(appUserService.appUser!!.apply { this.userId = userId; apiToken = token; nickname = "Chatter" }) { saved = true }
        waitFor { saved }
        appUserService.fetchHomeSpace { }
        waitFor { onWorker { graph.chatDao.get().findById(chatId) } != null }

        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("com.garnoro.close.CHAT_ID", chatId)
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
    }

    /** As the app leaves a chat: the refresh thread of this test's chat stops (else it takes the next test's socket flag). */
    @After
    fun closeTheChat() {
        controller.pause().stop().destroy()
    }

    private fun texts(view: View): List<String> =
        ((view as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    private fun listTexts() = texts(controller.get().findViewById(R.id.chatRecyclerView))

    /** The message bodies the stand-in server holds for this chat. */
    private fun serverBodies(): List<Any?> = synchronized(standIn.server) {
        val messages = standIn.server.javaClass.getDeclaredField("messages").apply { isAccessible = true }.get(standIn.server) as Map<*, *>
        messages.values.map { it as Map<*, *> }.filter { (it["chatId"] as Number).toLong() == chatId }.map { it["body"] }
    }

    @Test
    fun theChatShowsTheShowsMessage() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
    }

    @Test
    fun aRatingPushReceivedInTheChatAsksForTheReviewWhenTheChatResumes() {
        CloseFirebaseMessagingService.isRatingReceived = true
        controller.pause().resume()
        assertFalse(CloseFirebaseMessagingService.isRatingReceived)
    }

    @Test
    fun aTypedMessageIsSentAndShownOnce() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
        controller.get().findViewById<EditText>(R.id.chatMessageInput).setText("Hello all")
        controller.get().findViewById<View>(R.id.addMessageButton).performClick()
        waitFor { "Hello all" in serverBodies() }
        waitFor { listTexts().count { it == "Hello all" } == 1 }
        assertEquals("", controller.get().findViewById<EditText>(R.id.chatMessageInput).text.toString())
    }

    @Test
    fun aMessageFromAnotherMemberAppearsAfterTheSocketEvent() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
        val socket = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1)
        waitFor { standIn.server.socketConnections() == 1 }
        standIn.server.postChatMessage(chatId, "Meet at the bar")
        waitFor { "Meet at the bar" in listTexts() }
        socket.destroy()
    }

    @Test
    fun aMessageThatArrivedWhileTheChatWasAwayAppearsWhenItResumes() {
        waitFor { "Welcome to The Stand-in Show" in listTexts() }
        controller.pause()
        standIn.server.postChatMessage(chatId, "Doors open at eight")
        controller.resume()
        waitFor { "Doors open at eight" in listTexts() }
    }
}
