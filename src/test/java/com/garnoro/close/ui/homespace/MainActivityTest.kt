package com.garnoro.close.ui.homespace

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.ChatFragment
import com.garnoro.close.R
import com.garnoro.close.application.firebase.CloseFirebaseMessagingService
import com.garnoro.close.ui.chat.ChatActivity
import com.garnoro.close.ui.onboarding.OnboardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import firebase.CrashlyticsShadow
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import support.StandIn
import support.waitFor
import support.waitForValue

/** The app's first screen: the launcher sends a new user to onboarding and shows a registered user's chats. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class MainActivityTest {
    companion object {
        private val standIn = StandIn()

        @BeforeClass @JvmStatic
        fun pointAtStandIn() = standIn.pointAppHere()

        @AfterClass @JvmStatic
        fun stop() = standIn.server.stop()
    }

    @After
    fun newInstallNext() = standIn.newInstall()

    private fun texts(view: View): List<String> =
        ((view as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aNewUserIsSentToOnboarding() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val started = waitForValue { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, started.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aRegisteredUserSeesTheShowOfTheirChat() {
        standIn.signInOnTheApp("+31633333333", "Home")
        standIn.call("addChatAndJoin", mapOf("showId" to 1))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { "The Stand-in Show" in texts(controller.get().window.decorView) }
    }

    @Test
    fun theHomeListStillUpdatesAfterTheHomeSpaceComesBackFromTheBackStack() {
        standIn.signInOnTheApp("+31633333337", "Returner")
        newChat()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = home.get().findViewById<RecyclerView>(R.id.upcomingRecyclerView)
        val shown = waitForValue { list.adapter?.itemCount?.takeIf { it > 0 } }
        val fragments = home.get().supportFragmentManager
        fragments.beginTransaction().replace(R.id.fragment_container, Fragment()).addToBackStack(null).commit()
        fragments.executePendingTransactions()
        fragments.popBackStackImmediate()
        newChat()
        home.pause().resume()
        waitFor { list.adapter?.itemCount == shown + 1 }
    }

    private fun newChat(): Map<*, *> = standIn.call("addChatAndJoin", mapOf("showId" to 1))["chatDto"] as Map<*, *>

    /** The chat screen the home space [home] started, opened. */
    private fun openedChat(home: ActivityController<MainActivity>): ActivityController<ChatActivity> {
        val intent = waitForValue { shadowOf(home.get()).nextStartedActivity }
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
    }

    private fun fragment(chat: ActivityController<ChatActivity>) =
        chat.get().supportFragmentManager.fragments.first { it is ChatFragment } as ChatFragment

    /** [chat] shows the chat [chatId] on its info space, with the link's [path]. */
    private fun assertOnInfoSpace(chat: ActivityController<ChatActivity>, chatId: Any?, path: String) {
        assertEquals((chatId as Number).toLong(), fragment(chat).chatId)
        assertEquals(path, fragment(chat).navigationPath?.path)
        waitFor { chat.get().findViewById<BottomNavigationView>(R.id.chatBottomNavigation).selectedItemId == R.id.action_info }
        assertEquals(0, chat.get().findViewById<ViewPager>(R.id.mainPager).currentItem)
    }

    @Test
    fun aLinkInAChatToAnotherChatsInfoOpensThatChatOnItsInfoSpace() {
        standIn.signInOnTheApp("+31633333334", "Linker")
        val first = (newChat()["id"] as Number).toLong()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForValue { home.get().findViewById<RecyclerView>(R.id.upcomingRecyclerView).getChildAt(0) }.performClick()
        val chat = openedChat(home)

        val other = newChat()
        val path = "/app/chat/${other["publicId"]}/info"
        val link = standIn.server.postShowMessage(first, "LINK", "The other chat", mapOf("url" to standIn.server.link("close://localhost$path")))
        chat.pause().resume()
        val list = chat.get().findViewById<RecyclerView>(R.id.chatRecyclerView)
        val index = waitForValue { fragment(chat).indexOfChatMessage(link).takeIf { it >= 0 } }
        list.scrollToPosition(index)
        waitForValue { list.findViewHolderForAdapterPosition(index) ?: null.also { list.layout(list.left, list.top, list.right, list.bottom) } }
            .itemView.findViewById<View>(R.id.infoLinkContent).performClick()

        val again = Robolectric.buildActivity(MainActivity::class.java, waitForValue { shadowOf(chat.get()).nextStartedActivity }).setup()
        assertOnInfoSpace(openedChat(again), other["id"], path)
    }

    @Test
    fun aNotificationTapWithAUrlOpensItsChatOnThePathsSpace() {
        standIn.signInOnTheApp("+31633333335", "Pushed")
        val chatId = (newChat()["id"] as Number).toLong()
        val path = "/app/chat/$chatId/info"
        Robolectric.buildService(CloseFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Close"); putString("gcm.n.body", "Your tickets"); putString("chat_id", "$chatId"); putString("url", path)
        }))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notifications.single().contentIntent).savedIntent).setup()
        assertOnInfoSpace(openedChat(home), chatId, path)
    }

    @Test
    fun aLinkFromOutsideInTheAppsSchemeOpensItsChat() {
        standIn.signInOnTheApp("+31633333336", "Visitor")
        val chat = newChat()
        val path = "/app/chat/${chat["publicId"]}/info"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("close://localhost$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo.name)

        val home = Robolectric.buildActivity(MainActivity::class.java, view).setup()
        assertOnInfoSpace(openedChat(home), chat["id"], path)
    }
}
