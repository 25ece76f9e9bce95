package app.chat.settings

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garnoro.close.R
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView
import com.garnoro.close.ui.chat.settings.GroupSettingsActivity
import com.garnoro.close.ui.homespace.MainActivity
import androidx.recyclerview.widget.RecyclerView
import firebase.CrashlyticsShadow
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import support.StandIn
import support.waitFor
import support.waitForValue

/**
 * Group settings as the chat opens them (GroupSettingsActivity with the show and chat ids), against
 * the stand-in server: the app user "Admin" runs a chat with the member "Guest", who has a profile
 * photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsShadow::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class GroupSettingsTest {
    companion object {
        private val port = ServerSocket(0).use { it.localPort }

        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("api_base_url", "http://localhost:$port/")
            System.setProperty("api_access_token", "test-token")
            System.setProperty("socket_url", "http://localhost:$port/")
        }
    }

    private val standIn = StandIn(port)
    private val server = standIn.server
    private var chatId = 0L
    private var guestId = 0L
    private lateinit var controller: ActivityController<GroupSettingsActivity>

    @Before
    fun chatWithAMember() {
        val admin = standIn.signIn("+31611111111", "Admin").second
        val chat = standIn.call("addChatAndJoin", mapOf("showId" to 1), admin)["chatDto"] as Map<*, *>
        chatId = (chat["id"] as Number).toLong()
        val (guest, guestToken) = standIn.signIn("+31622222222", "Guest")
        guestId = guest
        standIn.call("joinChat", mapOf("chatId" to chatId), guestToken)
        standIn.call("setUserProfilePhoto", mapOf("jpegBase64" to png()), guestToken)
        standIn.signInOnTheApp("+31611111111", "Admin")
        standIn.fetchChat(chatId)

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupSettingsActivity::class.java)
            .putExtra("com.garnoro.close.SHOW_ID", 1L).putExtra("com.garnoro.close.CHAT_ID", chatId)
        controller = Robolectric.buildActivity(GroupSettingsActivity::class.java, intent).setup()
        waitFor { rows().size == 2 && avatar(guestId) }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun membersAreListedWithTheirAvatars() {
        assertEquals(listOf("Admin", "Guest"), rows().map { it.findViewById<TextView>(R.id.infoUserName).text.toString() })
        assertTrue(avatar(guestId))
        assertEquals(View.VISIBLE, row(guestId).findViewById<View>(R.id.infoUserMore).visibility)
    }

    @Test
    fun theAdminRemovesAMember() {
        row(guestId).findViewById<View>(R.id.infoUserMore).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows().size == 1 }
        assertFalse(guestId in memberIds())
    }

    @Test
    fun offlineARemovalKeepsTheMember() {
        server.stop()
        row(guestId).findViewById<View>(R.id.infoUserMore).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The member could not be removed.", ShadowToast.getTextOfLatestToast())
        assertEquals(2, rows().size)
    }

    @Test
    fun theInviteLinkIsSharedCopiedAndRevoked() {
        shareLinkMenu(R.id.menu_share_link)
        val chooser = waitForValue { shadowOf(controller.get()).nextStartedActivity }
        val link = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!).substringAfterLast(' ')
        val code = link.substringAfterLast('/')
        assertEquals("EXISTING_CHAT", standIn.call("getAccessCodeInfo", mapOf("code" to code))["accessType"])

        shareLinkMenu(R.id.menu_copy_link)
        val clipboard = controller.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text == link }
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())

        shareLinkMenu(R.id.menu_revoke_link)
        waitFor { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { viewModel().shareLinkUrl == null }
        assertEquals(null, standIn.call("getAccessCodeInfo", mapOf("code" to code))["accessType"])
    }

    @Test
    fun offlineTheLinkActionsShowTheNoInternetMessage() {
        server.stop()
        for (item in listOf(R.id.menu_share_link, R.id.menu_copy_link, R.id.menu_revoke_link)) {
            ShadowToast.reset()
            shareLinkMenu(item)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No internet connection. The link can not be shared.", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
        assertEquals(null, viewModel().shareLinkUrl)
    }

    @Test
    fun leavingTheChatFromTheHomeScreenRemovesIt() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForValue { homeItem(home) }.performLongClick()
        leaveButton().performClick()
        waitFor { homeLists(home).all { it.adapter!!.itemCount == 0 } }
        assertFalse(chatId in (standIn.call("getHomeSpace", emptyMap<String, Any>())["chatDtos"] as List<*>).map { ((it as Map<*, *>)["id"] as Number).toLong() })
    }

    @Test
    fun offlineLeavingKeepsTheChatOnTheHomeScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val item = waitForValue { homeItem(home) }
        server.stop()
        item.performLongClick()
        leaveButton().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, homeLists(home).sumOf { it.adapter!!.itemCount })
    }

    /** The home space's entry of the show of the chat, if listed. */
    private fun homeItem(home: ActivityController<MainActivity>): View? =
        homeLists(home).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.showName)?.text == "The Stand-in Show" }

    private fun homeLists(home: ActivityController<MainActivity>) =
        listOf(R.id.upcomingRecyclerView, R.id.attendedRecyclerView).mapNotNull { home.get().findViewById<RecyclerView>(it) }

    private fun leaveButton(): Button {
        val dialog = waitForValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        return (dialog.window!!.decorView.touchables.first { it is Button && it.text == "Leave chat" }) as Button
    }

    private fun info() = controller.get().findViewById<ChatUsersInfoView>(R.id.groupSettingsUsersInfo)
    private fun rows(): List<View> = info().findViewById<LinearLayout>(R.id.infoUsersList).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    private fun row(userId: Long) = info().avatarViews[userId]!!
    private fun avatar(userId: Long) = info().avatarViews[userId]?.findViewById<ImageView>(R.id.infoUserAvatar)?.drawable != null
    private fun viewModel() = (controller.get().supportFragmentManager.fragments.first() as ChatSettingsFragment).viewModel!!

    private fun shareLinkMenu(itemId: Int) {
        info().findViewById<View>(R.id.shareLink).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    private fun memberIds(): List<Long> {
        val chats = standIn.call("getHomeSpace", emptyMap<String, Any>())["chatDtos"] as List<*>
        val chat = chats.map { it as Map<*, *> }.first { (it["id"] as Number).toLong() == chatId }
        return (chat["userIds"] as List<*>).map { (it as Number).toLong() }
    }

    private fun png(): String {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }
}
